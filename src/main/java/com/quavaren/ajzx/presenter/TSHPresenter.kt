/*
 * Requests a list through TSHModule and forwards the returned entries to TSHView. As the module's
 * view, the presenter receives setList before the screen does.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.TSHLIstBean
import com.quavaren.ajzx.module.TSHModule
import com.quavaren.ajzx.views.TSHView

class TSHPresenter : BasePresenter<TSHModule, TSHView>(), TSHView {

    fun getList(c: Context) {
        module.getList(c)
    }


    override fun createModule() {
        module = TSHModule()
        module.view = this
    }

    override fun setList(datas: ArrayList<TSHLIstBean.Data>) {
        view?.setList(datas)
    }
}
