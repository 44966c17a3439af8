/*
 * Submits a new patient record through Apis.savePatient and tells the attached AddPatientView when
 * the request succeeds.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.AddPatientView
import com.lzy.okgo.model.Response

//添加患者
class AddPatientModule : BaseModule {

    var view: AddPatientView? = null

    fun save(c: Context, name: String?, cardNo: String?, address: String?, BTHDAY: String, SEX: String,
             DISEASE_TYPE: String, IS_OPER: String, TYPE: String, DOCTOR_ID: String, PHONENO: String) {
        // Arguments pass through in order, and only name, cardNo and address may be null here. If
        // Apis returns null, nothing is subscribed and saveSucess never fires.
        Apis.savePatient(c, name, cardNo, address, BTHDAY, SEX, DISEASE_TYPE, IS_OPER, TYPE, DOCTOR_ID,
                PHONENO)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveSucess()
            }
        })
    }
}
