/*
 * Returns false from both touch hooks, so swipes never change pages and the touch is left to
 * children or parents; pages change only when set from code.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 不能手势滑动的 ViewPager，只能通过 setCurrentItem 翻页
 */
class NoScrollViewPager @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null) : ViewPager(c, attrs) {

    /**
     * Never intercepting leaves every touch to the child pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
