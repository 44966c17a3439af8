/*
 * Loads a camp list and switches camps through TrainCampModule, then relays the list and the
 * switch outcome to TrainCampView. The presenter is set as the module's view, so both results
 * reach it first.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.CampListBean
import com.quavaren.ajzx.module.TrainCampModule
import com.quavaren.ajzx.views.TrainCampView

class TrainCampPresenter : BasePresenter<TrainCampModule, TrainCampView>(), TrainCampView {
    fun getList(c: Context) {
        // The request goes to the module's setList with only a Context, unlike the setList
        // override below, which takes the camp list.
        module.setList(c)
    }

    fun switchCamp(c: Context, s: String) {
        module.switchCamp(c, s)
    }

    override fun switch_(isSuccess: Boolean, msg: String) {
        view?.switch_(isSuccess, msg)
    }


    override fun createModule() {
        module = TrainCampModule()
        module.view = this
    }

    override fun setList(camps: ArrayList<CampListBean.Data>) {
        view?.setList(camps)
    }
}
