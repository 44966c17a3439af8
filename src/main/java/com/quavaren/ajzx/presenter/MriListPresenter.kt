/*
 * Loads the MRI list through MriListModule and, registered as the module's view, forwards the
 * returned rows to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MRIListBean
import com.quavaren.ajzx.module.MriListModule
import com.quavaren.ajzx.views.MriListView

class MriListPresenter:BasePresenter<MriListModule,MriListView>(),MriListView{
    override fun setList(datas: ArrayList<MRIListBean.Data>) {
        view?.setList(datas)
    }
    /**
     * Results come back via setList, not as a return value.
     */
    fun getDatas(c:Context){
        module.getDatas(c)
    }

    override fun createModule() {
        module= MriListModule()
        module.view = this
    }
}
