/*
 * Vertical or horizontal LinearLayoutManager that measures every adapter item, not only the
 * visible ones. It then reports their total size, so a nested RecyclerView can wrap all of its
 * content. The cost grows with the item count, because each item is bound and measured on every
 * measure pass.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 测量出全部子项的高度（宽度），用于嵌套在列表行或滚动布局里的 RecyclerView
 */
class FullLinearLayout(c: Context, orientation: Int, reverse: Boolean) : LinearLayoutManager(c, orientation, reverse) {

    // Measured here from every item, so RecyclerView's own auto-measure is turned off.
    override fun isAutoMeasureEnabled(): Boolean = false

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        var width = 0
        var height = 0
        // getViewForPosition binds each item in turn; after measuring, each view is returned to
        // the recycler so layout can reuse it.
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            view.measure(
                    getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec), paddingLeft + paddingRight, lp.width, canScrollHorizontally()),
                    getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec), paddingTop + paddingBottom, lp.height, canScrollVertically()))
            val w = view.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = view.measuredHeight + lp.topMargin + lp.bottomMargin
            recycler.recycleView(view)
            // Sizes add up along the orientation and take the largest value across it. Example,
            // vertical, items 100×40 and 120×60 with no margins: height 100, width 120, and then
            // the padding is added.
            if (orientation == HORIZONTAL) {
                width += w
                height = Math.max(height, h)
            } else {
                height += h
                width = Math.max(width, w)
            }
        }
        width += paddingLeft + paddingRight
        height += paddingTop + paddingBottom
        // An EXACTLY spec from the parent replaces the computed size on that axis.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) width = View.MeasureSpec.getSize(widthSpec)
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) height = View.MeasureSpec.getSize(heightSpec)
        setMeasuredDimension(width, height)
    }
}
