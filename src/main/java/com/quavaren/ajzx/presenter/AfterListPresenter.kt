/*
 * Requests one page of after-list rows from AfterListModule and relays the rows to AfterListView.
 * The presenter acts as the module's view so that the rows come back through it.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.AfterListBean
import com.quavaren.ajzx.module.AfterListModule
import com.quavaren.ajzx.views.AfterListView

import java.util.ArrayList

class AfterListPresenter : BasePresenter<AfterListModule, AfterListView>(), AfterListView {
    override fun createModule() {
        module = AfterListModule()
        module.view = this
    }

    fun getList(c: Context, page: Int, pageSize: Int) {
        // page and pageSize go to the module unchanged. This class keeps no paging state, so the
        // caller must track the current page.
        module.getList(c, page, pageSize)
    }

    override fun setDatas(datas: ArrayList<AfterListBean.Data.Row>) {
        view?.setDatas(datas)
    }
}
