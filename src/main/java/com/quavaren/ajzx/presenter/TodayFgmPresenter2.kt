/*
 * Loads today's user info, and health data for a given time string, through TodayFgmModule2 and
 * forwards the results to TodayFgmView2. The presenter is assigned as the module's view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.TodayHealthDataBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.module.TodayFgmModule2
import com.quavaren.ajzx.views.TodayFgmView2

class TodayFgmPresenter2 : BasePresenter<TodayFgmModule2, TodayFgmView2>(), TodayFgmView2 {

    fun getHealthData(c: Context, time: String) {
        module.getHealthData(c, time)
    }

    fun getTodayUserInfo(c: Context) {
        module.getTodayUserInfo(c)
    }

    override fun createModule() {
        module = TodayFgmModule2()
        module.view = this
    }

    override fun setTodayUserInfo(todayUserInfoBean: TodayUserInfoBean) {
        view?.setTodayUserInfo(todayUserInfoBean)
    }


    /**
     * The health data bean is nullable and is forwarded as is, so the view must handle a null
     * bean.
     */
    override fun setHealthData(healthDataBean: TodayHealthDataBean?) {
        view?.setHealthData(healthDataBean)
    }

    override fun noPack() {
        view?.noPack()
    }
}
