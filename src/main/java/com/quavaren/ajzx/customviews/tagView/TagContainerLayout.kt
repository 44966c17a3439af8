/*
 * Lays out TagView children in lines that wrap. addTag creates each tag with the stored text color
 * and click handlers. onMeasure and onLayout walk the children in the same order with the same
 * wrap test, so the measured size matches where the tags land. Tags and lines are both spacing
 * apart. The click listener can be set before or after tags are added.
 */
package com.quavaren.ajzx.customviews.tagView

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 流式排列的标签容器，一行放不下时换行
 */
class TagContainerLayout @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : ViewGroup(c, attrs, def) {

    /**
     * 8 dp in pixels, used between tags and between lines.
     */
    private val spacing = (8 * resources.displayMetrics.density).toInt()
    /**
     * Null until setTagTextColor is called; until then new tags keep their default color.
     */
    private var tagTextColor: Int? = null
    private var onTagClickListener: TagView.OnTagClickListener? = null

    fun addTag(text: String?) {
        val tagView = TagView(context, text)
        tagTextColor?.let { tagView.setTagTextColor(it) }
        // The position is read at click time, so it stays right for every tag.
        tagView.setOnClickListener { onTagClickListener?.onTagClick(indexOfChild(tagView), text) }
        tagView.setOnLongClickListener {
            onTagClickListener?.onTagLongClick(indexOfChild(tagView), text)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        addView(tagView)
    }

    /**
     * An out-of-range position gives null, and the non-null cast then throws.
     */
    fun getTagView(position: Int): TagView = getChildAt(position) as TagView

    /**
     * Applies to the tags already added and to those added later.
     */
    fun setTagTextColor(color: Int) {
        tagTextColor = color
        for (i in 0 until childCount) {
            getTagView(i).setTagTextColor(color)
        }
    }

    fun setOnTagClickListener(listener: TagView.OnTagClickListener?) {
        onTagClickListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a width limit everything stays on one line.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each tag is measured against the container's specs minus padding, so a single tag
            // can be up to a full line wide.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A tag that does not fit starts a new line, unless it is the first on its line.
            if (lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                // The finished line's height plus one gap is added before the next line starts.
                height += lineHeight + spacing
                lineWidth = 0
                lineHeight = 0
            }
            // lineWidth carries a trailing gap, so the fit test counts the gap before the next
            // tag. With a 300 limit, an 8 gap and tags of 100, 150 and 80, the widths run 108,
            // then 108 + 150 fits and gives 266. Then 266 + 80 exceeds 300, so the 80 tag starts
            // line two.
            lineWidth += child.measuredWidth + spacing
            lineHeight = Math.max(lineHeight, child.measuredHeight)
            // Dropping the trailing gap gives the line's real width, 258 in the example above.
            width = Math.max(width, lineWidth - spacing)
        }
        // The last line's height is added after the loop, with no gap below it.
        height += lineHeight
        // resolveSize caps the wanted size at an AT_MOST limit and takes an EXACTLY size as given.
        setMeasuredDimension(
                resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Uses the laid-out width, but the same wrap test as onMeasure.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                y += lineHeight + spacing
                x = 0
                lineHeight = 0
            }
            // Positions are offset by the padding.
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + spacing
            lineHeight = Math.max(lineHeight, child.measuredHeight)
        }
    }
}
