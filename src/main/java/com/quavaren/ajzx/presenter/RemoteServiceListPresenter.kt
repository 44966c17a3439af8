/*
 * Requests one page of remote service history rows through RemoteServiceListModule, using the page
 * and page size given, and hands the rows to the attached view. The presenter is assigned as the
 * module's view, so setListData here receives the module's output before forwarding it.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.RemoteHisListBean
import com.quavaren.ajzx.module.RemoteServiceListModule
import com.quavaren.ajzx.views.RemoteServiceListView

class RemoteServiceListPresenter : BasePresenter<RemoteServiceListModule, RemoteServiceListView>(), RemoteServiceListView {
    fun getDatas(c: Context, page: Int, pageSize: Int) {
        module.getDatas(c, page, pageSize)
    }

    override fun createModule() {
        module = RemoteServiceListModule()
        module.view = this
    }

    override fun setListData(datas: ArrayList<RemoteHisListBean.Data.Row>) {
        view?.setListData(datas)
    }

}
