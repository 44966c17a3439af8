/*
 * Serves the today screen with user information, advertisements and a recommendation list, all
 * loaded through TodayFgmModule. Besides the data callbacks, noAdv and notLogin arrive without a
 * payload. The presenter receives every callback as the module's view and forwards it to
 * TodayFgmView only when one is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.module.TodayFgmModule
import com.quavaren.ajzx.views.TodayFgmView

class TodayFgmPresenter : BasePresenter<TodayFgmModule, TodayFgmView>(), TodayFgmView {
    override fun noAdv() {
        view?.noAdv()
    }

    override fun setInfomation(myInfoBean: MyInfoBean) {
        view?.setInfomation(myInfoBean)
    }

    override fun notLogin() {
        view?.notLogin()
    }

    override fun setRecList(datas: ArrayList<RecommendListBean.DataBean>) {
        view?.setRecList(datas)
    }

    override fun setAdv(advBean: AdvBean) {
        view?.setAdv(advBean)
    }

    fun getInfo(c: Context) {
        module?.getInfomation(c)
    }

    fun getAdv(c: Context) {
        module.getAdv(c)
    }

    fun getRecList(c: Context) {
        // Delegates to the module's getRecomendList; the rows are delivered to the view through
        // setRecList.
        module.getRecomendList(c)
    }


    override fun createModule() {
        module = TodayFgmModule()
        module.view = this
    }
}
