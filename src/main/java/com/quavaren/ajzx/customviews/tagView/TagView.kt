/*
 * A rounded, bordered label drawn with its own GradientDrawable background. The setters change
 * that drawable or the text color in place and keep the same background object. TagContainerLayout
 * calls OnTagClickListener with the tag's current child position.
 */
package com.quavaren.ajzx.customviews.tagView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity

/**
 * TagContainerLayout 中的一个标签：圆角边框文字
 */
class TagView(c: Context, text: String?) : AppCompatTextView(c) {

    private val density = resources.displayMetrics.density
    private val bg = GradientDrawable()

    interface OnTagClickListener {
        fun onTagClick(position: Int, text: String?)
        fun onTagLongClick(position: Int, text: String?)
        fun onTagCrossClick(position: Int)
    }

    init {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(Color.parseColor("#666666"))
        // 10 dp at the sides and 4 dp at the top and bottom, which is 30 and 12 px at density 3.
        setPadding((10 * density).toInt(), (4 * density).toInt(), (10 * density).toInt(), (4 * density).toInt())
        bg.cornerRadius = 15 * density
        bg.setColor(Color.TRANSPARENT)
        // The stroke width is the density truncated to whole pixels, so density 2.75 gives 2.
        bg.setStroke(density.toInt(), Color.parseColor("#DEDEDE"))
        background = bg
    }

    fun setTagBackgroundColor(color: Int) {
        bg.setColor(color)
    }

    fun setTagBorderColor(color: Int) {
        // Reapplies the same stroke width with the new color.
        bg.setStroke(density.toInt(), color)
    }

    fun setTagTextColor(color: Int) {
        setTextColor(color)
    }
}
