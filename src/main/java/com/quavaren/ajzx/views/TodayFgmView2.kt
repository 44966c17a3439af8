/*
 * A presenter calls these to show health data, which may be null, and today's user info, while
 * noPack signals a case that carries no payload.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.TodayHealthDataBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean

interface TodayFgmView2 : BaseView {
    fun setHealthData(healthDataBean: TodayHealthDataBean?)
    fun setTodayUserInfo(todayUserInfoBean: TodayUserInfoBean)
    fun noPack()
}
