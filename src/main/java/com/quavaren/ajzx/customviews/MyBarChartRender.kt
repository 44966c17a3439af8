/*
 * Replaces MPAndroidChart's bar drawing with rounded rectangles drawn with drawRoundRect.
 * Positions are computed from the view's size and the viewport's scale and lowest visible x, not
 * from the chart's transformer. The bar height is scaled by the largest y across all data sets and
 * by the animator's phaseY.
 */
package com.quavaren.ajzx.customviews

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 圆角柱状图：每个值画成圆角矩形，radius 为圆角半径（px，超过柱宽一半时按一半画）
 */
class MyBarChartRender(chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler, private val radius: Float) :
        BarChartRenderer(chart, animator, viewPortHandler) {

    private val rect = RectF()

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val view = mChart as View
        val data = mChart.barData
        // Entries from every data set are collected, so the slot width and the largest y are
        // shared by all sets.
        val entries = data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) } }
        if (entries.isEmpty()) return
        // x runs from 0 to the largest x, one slot per unit; zooming in widens the slots and the
        // view starts at the lowest visible x.
        val unit = view.width * mViewPortHandler.scaleX / (entries.maxOf { it.x } + 1)
        val maxY = entries.maxOf { it.y }
        // If every y is 0 or less, no bars are drawn.
        if (maxY <= 0f) return
        mRenderPaint.color = (dataSet as? BarDataSet)?.color ?: mRenderPaint.color
        for (i in 0 until dataSet.entryCount) {
            val e = dataSet.getEntryForIndex(i)
            // Example: x = 2 with lowest visible x 0 and unit 100 centres the bar at 250. A
            // barWidth of 0.5 gives a bar from 225 to 275.
            val center = (e.x - mViewPortHandler.lowestVisibleX + 0.5f) * unit
            // A y of half the maximum at phaseY 1 puts the top halfway down the view; every bar
            // reaches the bottom edge.
            rect.set(center - data.barWidth * unit / 2, view.height * (1 - e.y / maxY * mAnimator.phaseY),
                    center + data.barWidth * unit / 2, view.height.toFloat())
            c.drawRoundRect(rect, radius, radius, mRenderPaint)
        }
    }
}
