/*
 * Loads a day's eating record and submits an eat check-in through EatFragmentModule. The module's
 * replies go to EatFragmentView through setInfo, setDatas, erro and cardCallBack, and only while a
 * view is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.EatInfoBean
import com.quavaren.ajzx.module.EatFragmentModule
import com.quavaren.ajzx.views.EatFragmentView

class EatFragmentPresenter : BasePresenter<EatFragmentModule,EatFragmentView>(),EatFragmentView {
    override fun createModule() {
        setModule(EatFragmentModule())
        module.view = this
    }

    override fun setDatas(datas: ArrayList<EatInfoBean.Data.Data_2>) {
        getView()?.setDatas(datas)
    }

    override fun setInfo(infoBean: EatInfoBean.Data) {
        getView()?.setInfo(infoBean)
    }

    override fun erro() {
        getView()?.erro()
    }

    override fun cardCallBack() {
        getView()?.cardCallBack()
    }

    /**
     * The module method is getData; today is passed through unchanged.
     */
    fun getEatInfo(c: Context, today: String){
        getModule().getData(c, today)
    }

    fun eatCard(c: Context){
        getModule().eatCard(c)
    }
}
