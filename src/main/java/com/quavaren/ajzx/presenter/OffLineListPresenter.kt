/*
 * Requests one page of offline records from OffLineListModule and hands the returned rows to
 * OffLineListView. The presenter registers itself as the module's view, so results reach it first.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.OffLineListBean
import com.quavaren.ajzx.module.OffLineListModule
import com.quavaren.ajzx.views.OffLineListView

class OffLineListPresenter :BasePresenter<OffLineListModule,OffLineListView>(),OffLineListView{
    override fun createModule() {
        setModule(OffLineListModule())
        module.view = this
    }

    fun getList(c:Context,page:Int,pageSize:Int){
        module.getList(c,page,pageSize)
    }
    override fun setData(datas: ArrayList<OffLineListBean.Data.Row>) {
        view?.setData(datas)
    }
}
