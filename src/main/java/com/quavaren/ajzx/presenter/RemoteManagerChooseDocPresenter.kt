/*
 * Loads the information needed to pick a doctor and starts a management request, both through
 * RemoteManagerChooseDocModule. setInfo, startSucess and startFailed come back from the module to
 * this presenter and are forwarded to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ManagerChooseDocBean
import com.quavaren.ajzx.module.RemoteManagerChooseDocModule
import com.quavaren.ajzx.views.RemoteManagerChooseDocView

class RemoteManagerChooseDocPresenter :
    BasePresenter<RemoteManagerChooseDocModule, RemoteManagerChooseDocView>(),
    RemoteManagerChooseDocView {
    override fun createModule() {
        module =RemoteManagerChooseDocModule().apply {
            view = this@RemoteManagerChooseDocPresenter
        }
    }

    fun getInfo(c: Context) {
        module.getInfo(c)
    }

    override fun setInfo(info: ManagerChooseDocBean) {
        view?.setInfo(info)
    }

    fun startManager(
        c: Context,
        doctorId: String,
        determineDay: String,
        surgeryTime: String,
        duration: Int?,
        surgeryName: String?,
        surgeryNote: String?,
        attPath: String
    ) {
        // duration, surgeryName and surgeryNote may be null, and attPath is a single path string;
        // all eight values go to the module in the order received, without checks here.
        module.startManager(
            c,
            doctorId,
            determineDay,
            surgeryTime,
            duration,
            surgeryName,
            surgeryNote,
            attPath
        )
    }

    override fun startSucess() {
        view?.startSucess()
    }

    override fun startFailed(msg: String) {
        view?.startFailed(msg)
    }


}
