/*
 * Passes a patient save from the screen to AddPatientModule and relays the success signal back.
 * The presenter implements AddPatientView so createModule can set itself as the module's view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.AddPatientModule
import com.quavaren.ajzx.views.AddPatientView

class AddPatientPresenter : BasePresenter<AddPatientModule, AddPatientView>(), AddPatientView {
    fun savePatient(
        c: Context,
        name: String?,
        idNo: String?,
        pid: String?,
        BTHDAY: String,
        SEX: String,
        DISEASE_TYPE: String,
        IS_OPER: String,
        TYPE: String,
        DOCTOR_ID: String,
        PHONENO: String
    ) {
        // All ten fields pass through unchanged and in order. Only name, idNo and pid may be null.
        module.save(c, name, idNo, pid, BTHDAY, SEX, DISEASE_TYPE, IS_OPER, TYPE, DOCTOR_ID, PHONENO)
    }

    override fun saveSucess() {
        view?.saveSucess()
    }

    override fun createModule() {
        module = AddPatientModule()
        // Without this assignment the module has no path back, so saveSucess would never reach the
        // screen.
        module.view = this
    }
}
