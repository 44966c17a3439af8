/*
 * Grid dividers drawn in the gaps that the offsets open. getItemOffsets reserves size px above the
 * first row and to the right of every cell except the last in its row. onDraw fills exactly those
 * gaps with the divider colour.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 网格按钮列表的分割线：第一行上方一条横线，每行内格与格之间一条竖线
 * @param size 线宽（px）
 * @param spanCount 每行格数
 */
class MyItemDecoration(c: Context, private val size: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.parseColor("#DEDEDE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only adapter positions below spanCount, the first row, get space above them.
        outRect.top = if (position < spanCount) size else 0
        // The last cell of a row gets no line on its right.
        outRect.right = if (position % spanCount == spanCount - 1) 0 else size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < spanCount) {
                // The top line is drawn size px wider than the cell, so it also covers the
                // vertical gap to its right.
                c.drawRect(child.left.toFloat(), (child.top - size).toFloat(), (child.right + size).toFloat(), child.top.toFloat(), paint)
            }
            if (position % spanCount != spanCount - 1) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
