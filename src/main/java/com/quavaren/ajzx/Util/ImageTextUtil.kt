package com.quavaren.ajzx.Util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

object ImageTextUtil {
    /**
     * Shows HTML with its images: each image is loaded by Glide and drawn at most as wide as the
     * TextView, then the text is set again so it takes its place.
     */
    fun setImageText(tv: TextView?, html: String?) {
        if (tv == null) return
        tv.text = Html.fromHtml(html ?: "", Html.ImageGetter { source ->
            val drawable = LevelListDrawable()
            Glide.with(tv.context).load(source).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
                    val scale = if (tv.width in 1 until resource.width) tv.width.toFloat() / resource.width else 1f
                    drawable.addLevel(1, 1, BitmapDrawable(tv.resources, resource))
                    drawable.setBounds(0, 0, (resource.width * scale).toInt(), (resource.height * scale).toInt())
                    drawable.level = 1
                    tv.text = tv.text
                }
            })
            drawable
        }, null)
    }
}
