/*
 * ViewPager that, unless the parent gives an exact height, measures every attached page and takes
 * the tallest one. Only pages that currently exist as children are measured.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * 高度为 wrap_content 时取最高一页的高度，可放在列表行或滚动布局里
 */
open class MyVp @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null) : ViewPager(c, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = heightMeasureSpec
        // An exact height from the parent is kept as it is.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // UNSPECIFIED lets each page report its natural height, without a limit from the
                // parent.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                height = Math.max(height, child.measuredHeight)
            }
            // Example: pages 200 and 350 px tall with 10 px top and bottom padding give an exact
            // height of 370.
            spec = View.MeasureSpec.makeMeasureSpec(height + paddingTop + paddingBottom, View.MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, spec)
    }
}
