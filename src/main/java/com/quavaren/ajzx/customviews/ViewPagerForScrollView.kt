package com.quavaren.ajzx.customviews

import android.content.Context
import android.util.AttributeSet

/**
 * 放在 ScrollView 里的 ViewPager，高度随页面内容撑开
 */
class ViewPagerForScrollView @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null) : MyVp(c, attrs)
