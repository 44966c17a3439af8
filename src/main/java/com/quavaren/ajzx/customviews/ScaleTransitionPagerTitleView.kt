/*
 * Adds scaling to the color-changing pager title, following the indicator's percent: an entering
 * title grows from minScale to full size, and a leaving one shrinks back to minScale.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 颜色渐变并带缩放的标题：选中页的标题为原大小，其余缩小到 minScale
 */
class ScaleTransitionPagerTitleView(c: Context?) : ColorTransitionPagerTitleView(c) {

    private val minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // With enterPercent 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // leavePercent 1 gives exactly minScale, and 0 keeps full size.
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }
}
