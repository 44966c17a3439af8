/*
 * Fetches the lab list through LabListModule and, having registered itself as the module's view,
 * forwards the returned list to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.LabListBean
import com.quavaren.ajzx.module.LabListModule
import com.quavaren.ajzx.views.LabListView

class LabListPresenter:BasePresenter<LabListModule,LabListView>(),LabListView{
    fun getList(c:Context){
        module.getLabList(c)
    }

    override fun setList(datas: ArrayList<LabListBean.Data>) {
        // Skipped when view is null.
        view?.setList(datas)

    }

    override fun createModule() {
        module = LabListModule()
        module.view = this
    }

}
