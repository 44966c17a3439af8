/*
 * Switches between showing foldLines (3) lines and all lines on each click. Every setText resets
 * it to the folded state.
 */
package com.quavaren.ajzx.customview

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * 可折叠的文本：默认最多显示 foldLines 行，点击展开或收起
 */
class FoldTextView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    def: Int = android.R.attr.textViewStyle
) : AppCompatTextView(c, attrs, def) {

    private val foldLines = 3
    private var isFold = true

    init {
        maxLines = foldLines
        setOnClickListener {
            isFold = !isFold
            maxLines = if (isFold) foldLines else Int.MAX_VALUE
        }
    }

    /**
     * 新内容（如列表行复用时）总是从折叠状态开始
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        isFold = true
        maxLines = foldLines
        super.setText(text, type)
    }
}
