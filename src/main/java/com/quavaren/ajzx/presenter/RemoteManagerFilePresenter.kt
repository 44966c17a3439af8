/*
 * Loads and saves a plan's management files through RemoteManagerFileModule. getInfo fetches
 * existing data for planId, and save submits the adapter rows with content. setInfo and saveSucess
 * return through this presenter to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ManagerUpFileBean
import com.quavaren.ajzx.javabean.RemoteManagerFileAdpBean
import com.quavaren.ajzx.module.RemoteManagerFileModule
import com.quavaren.ajzx.views.RemoteManagerFileView

class RemoteManagerFilePresenter : BasePresenter<RemoteManagerFileModule, RemoteManagerFileView>(),
    RemoteManagerFileView {
    override fun setInfo(bean: ManagerUpFileBean) {
        view?.setInfo(bean)
    }

    override fun saveSucess() {
        view?.saveSucess()
    }

    override fun createModule() {
        module =RemoteManagerFileModule().apply {
            view = this@RemoteManagerFilePresenter
        }
    }

    fun save(
        c: Context, datas: ArrayList<RemoteManagerFileAdpBean>,
        planId: String, content: String
    ) {
        module.save(c, datas, planId, content)
    }

    fun getInfo(c: Context, planId: String) {
        // Results come back through setInfo, not as a return value.
        module.getInfo(c, planId)
    }
}
