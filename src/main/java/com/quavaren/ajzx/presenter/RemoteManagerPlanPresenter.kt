/*
 * Pages through remote management plans and fetches doctor info through RemoteManagerPlanModule.
 * Plans, doctor info and the noDoc signal reach this presenter as the module's view and are
 * relayed to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ManagerPlanDocBean
import com.quavaren.ajzx.javabean.RemotePlanBean
import com.quavaren.ajzx.module.RemoteManagerPlanModule
import com.quavaren.ajzx.views.RemoteManagerPlanView

class RemoteManagerPlanPresenter : BasePresenter<RemoteManagerPlanModule, RemoteManagerPlanView>(),
    RemoteManagerPlanView {
    override fun setDocInfo(docInfo: ManagerPlanDocBean) {
        view?.setDocInfo(docInfo)
    }

    override fun createModule() {
        module =RemoteManagerPlanModule().apply {
            view = this@RemoteManagerPlanPresenter
        }
    }

    override fun setManagerPlan(plans: ArrayList<RemotePlanBean.Data>) {
        view?.setManagerPlan(plans)
    }

    fun getList(c: Context, page: Int, pageSize: Int) {
        // getList maps to the module's remotePlan, passing page and pageSize unchanged.
        module.remotePlan(c, page, pageSize)
    }

    override fun noDoc() {
        // Relayed only when a view is attached.
        view?.noDoc()
    }

    fun getDocList(c: Context) {
        module.getDocInfo(c)
    }
}
