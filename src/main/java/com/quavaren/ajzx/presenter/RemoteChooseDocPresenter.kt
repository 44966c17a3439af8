/*
 * Lists remote-consultation doctors page by page and looks up one doctor's status, both through
 * RemoteChooseDocModule. The module answers through setDocList and setDocStatus on this presenter,
 * which forwards them to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.RemoteChooseDocBean
import com.quavaren.ajzx.javabean.RemoteDocStatusBean
import com.quavaren.ajzx.module.RemoteChooseDocModule
import com.quavaren.ajzx.views.RemoteChooseDoctorView

class RemoteChooseDocPresenter : BasePresenter<RemoteChooseDocModule, RemoteChooseDoctorView>(),
    RemoteChooseDoctorView {
    override fun createModule() {
        module =RemoteChooseDocModule().apply {
            view = this@RemoteChooseDocPresenter
        }
    }

    override fun setDocList(listDatas: ArrayList<RemoteChooseDocBean.Data.Row>) {
        view?.setDocList(listDatas)
    }

    fun getDoc(c: Context, page: Int, pageSize: Int) {
        module.getRemoteDocs(c, page, pageSize)
    }

    fun getDocStatus(c: Context, docId: String) {
        // docId is passed on unchanged; the answer arrives through setDocStatus, not as a return
        // value.
        module.getDocStatus(c, docId)
    }

    override fun setDocStatus(remoteDocStatusBean: RemoteDocStatusBean) {
        view?.setDocStatus(remoteDocStatusBean)
    }


}
