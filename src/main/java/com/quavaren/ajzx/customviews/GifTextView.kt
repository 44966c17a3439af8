/*
 * Turns each bracketed emotion name found in EmotionUtils.EMOTION_STATIC_MAP into an inline image
 * in setSpanText. When isGif is true and the drawable is Animatable, the drawable is started and
 * its frame callbacks are routed through frameCallback. That callback redraws this view and posts
 * frames on the handler the caller passed in.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import com.quavaren.ajzx.Util.EmotionUtils
import java.util.regex.Pattern

/**
 * 聊天文字：把 [表情名] 换成表情图，动态表情的帧通过传入的 handler 刷新
 */
class GifTextView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    def: Int = android.R.attr.textViewStyle
) : AppCompatTextView(c, attrs, def) {

    /**
     * Replaced on every setSpanText call; while it is null, frame scheduling requests are dropped.
     */
    private var frameHandler: Handler? = null

    // Drawables keep only a weak reference to their callback, so this view holds it.
    private val frameCallback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            frameHandler?.postAtTime(what, `when`)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            frameHandler?.removeCallbacks(what)
        }
    }

    fun setSpanText(handler: Handler, text: Spanned, isGif: Boolean) {
        frameHandler = handler
        val sp = SpannableString(text)
        // Emotion images are square, 1.3 times the text size; for example, 20 px text gives 26 px
        // images.
        val size = (textSize * 1.3f).toInt()
        // A name like "[笑]" that is not in the map stays as text.
        val m = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(text)
        while (m.find()) {
            val res = EmotionUtils.EMOTION_STATIC_MAP[m.group()] ?: continue
            val drawable = ContextCompat.getDrawable(context, res) ?: continue
            drawable.setBounds(0, 0, size, size)
            // With isGif false, or a drawable that is not Animatable, the image is shown without
            // animation.
            if (isGif && drawable is Animatable) {
                drawable.callback = frameCallback
                drawable.start()
            }
            // The span covers the whole matched bracket text, so the name is shown as the image
            // only.
            sp.setSpan(ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(sp)
    }
}
