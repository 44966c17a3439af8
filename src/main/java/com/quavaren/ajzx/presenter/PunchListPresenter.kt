/*
 * Requests the punch list from PunchListModule and hands the returned PunchListBean.Data items to
 * PunchListView. Registering this presenter as the module's view brings the reply back through
 * setList.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.PunchListBean
import com.quavaren.ajzx.module.PunchListModule
import com.quavaren.ajzx.views.PunchListView

class PunchListPresenter :BasePresenter<PunchListModule,PunchListView>(),PunchListView{

    fun getList(c:Context){
        module.getList(c)
    }
    override fun createModule() {
        setModule(PunchListModule())
        module.view = this
    }

    override fun setList(datas: ArrayList<PunchListBean.Data>) {
        view?.setList(datas)
    }
}
