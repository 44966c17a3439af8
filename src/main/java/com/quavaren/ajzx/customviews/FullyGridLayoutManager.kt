/*
 * GridLayoutManager that measures every item row by row and reports the total height, so a nested
 * grid shows all its rows. The width is always the size given by the parent spec, whatever its
 * mode. Each cell is measured at an exact width of one span minus its margins.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 测量出全部行的高度，用于嵌套在列表行或滚动布局里的网格 RecyclerView
 */
class FullyGridLayoutManager(c: Context, spanCount: Int) : GridLayoutManager(c, spanCount) {

    // Measured here from every item, so RecyclerView's own auto-measure is turned off.
    override fun isAutoMeasureEnabled(): Boolean = false

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val width = View.MeasureSpec.getSize(widthSpec)
        // Example: width 300, padding 0, spanCount 3 gives cells 100 wide. A cell with margins
        // larger than its width is measured at 0.
        val cellWidth = (width - paddingLeft - paddingRight) / spanCount
        var height = 0
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(cellWidth - lp.leftMargin - lp.rightMargin, 0), View.MeasureSpec.EXACTLY),
                    getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec), 0, lp.height, true))
            rowHeight = Math.max(rowHeight, view.measuredHeight + lp.topMargin + lp.bottomMargin)
            recycler.recycleView(view)
            // A row ends after spanCount cells or at the last item.
            if (i % spanCount == spanCount - 1 || i == state.itemCount - 1) {
                height += rowHeight
                rowHeight = 0
            }
        }
        height += paddingTop + paddingBottom
        // An exact height from the parent replaces the summed row heights.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) height = View.MeasureSpec.getSize(heightSpec)
        setMeasuredDimension(width, height)
    }
}
