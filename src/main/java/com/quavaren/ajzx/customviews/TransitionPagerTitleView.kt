package com.quavaren.ajzx.customviews

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 只做颜色渐变、不缩放的标题
 */
class TransitionPagerTitleView(c: Context) : ColorTransitionPagerTitleView(c)
