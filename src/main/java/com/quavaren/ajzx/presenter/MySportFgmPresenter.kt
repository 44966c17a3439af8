/*
 * Passes a card action and a per-day data request from the sports screen to MySportFgmModule. The
 * module replies through this presenter, which hands each callback to MySportFragmentView if a
 * view is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MotionBean
import com.quavaren.ajzx.module.MySportFgmModule
import com.quavaren.ajzx.views.MySportFragmentView

class MySportFgmPresenter : BasePresenter<MySportFgmModule, MySportFragmentView>(), MySportFragmentView {
    fun card(c: Context) {
        module.card(c)
    }

    override fun cardCallBack() {
        view?.cardCallBack()
    }

    /**
     * setModule must come first, so that the view goes to the new module instance.
     */
    override fun createModule() {
        setModule(MySportFgmModule())
        module.view = this
    }

    /**
     * toDay is passed unchanged as the day to fetch. The result comes back through setInfoData and
     * setListdata.
     */
    fun getInfo(c: Context, toDay: String) {
        module.getData(c, toDay)
    }

    override fun setListdata(datas: ArrayList<MotionBean.Data.Motionlist>) {
        view?.setListdata(datas)
    }

    override fun setInfoData(data: MotionBean.Data) {
        view?.setInfoData(data)
    }
}
