/*
 * Loads moxibustion data for a date and ppid through MoxibustionModule and relays it to the
 * attached view, either as the whole data object or as its acupoint list.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MoxiousBean
import com.quavaren.ajzx.module.MoxibustionModule
import com.quavaren.ajzx.views.MoxibustionView

class MoxibusitonPresenter : BasePresenter<MoxibustionModule, MoxibustionView>(), MoxibustionView {
    override fun setMoxi(info: MoxiousBean.Data) {
        view?.setMoxi(info)
    }

    override fun setMoxibustionInfo(acupoint: ArrayList<MoxiousBean.Data.Acupoint>) {
        view?.setMoxibustionInfo(acupoint)
    }

    override fun createModule() {
        module = MoxibustionModule()
        module.view = this
    }

    /**
     * The date string goes to the module as given; its format is not checked here.
     */
    fun getMoxi(c:Context,date:String,ppid:String){
        module.getInfo(c,date,ppid)
    }
}
