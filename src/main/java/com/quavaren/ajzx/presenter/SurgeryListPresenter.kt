/*
 * Loads a surgery list through SurgeryListModule and relays either the list or a no-data signal to
 * SurgeryListView. The presenter acts as the module's view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.SurgeryListBean
import com.quavaren.ajzx.module.SurgeryListModule
import com.quavaren.ajzx.views.SurgeryListView

class SurgeryListPresenter : BasePresenter<SurgeryListModule, SurgeryListView>(), SurgeryListView {
    override fun createModule() {
        module = SurgeryListModule()
        module.view = this
    }

    fun getList(c: Context) {
        module.getList(c)
    }

    override fun noData() {
        view?.noData()
    }

    /**
     * This overloads getList: the Context version sends the request, and this SurgeryListBean
     * version forwards the result to the view.
     */
    override fun getList(surgeryListBean: SurgeryListBean) {
        view?.getList(surgeryListBean)
    }
}
