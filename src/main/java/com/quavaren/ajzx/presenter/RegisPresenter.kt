/*
 * Drives phone registration: sendSms asks RegisModule for a code and regis submits the phone with
 * that code. The module's regisView is this presenter, so regisResp, sendSmsSuccess and sendFailed
 * arrive here and are forwarded to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.RegisModule
import com.quavaren.ajzx.views.RegisView

class RegisPresenter : BasePresenter<RegisModule, RegisView>(), RegisView {
    override fun regisResp(isSuccess: Boolean, msg: String) {
        // Each callback is lost if no view is attached.
        view?.regisResp(isSuccess, msg)
    }

    override fun sendSmsSuccess() {
        view?.sendSmsSuccess()
    }

    override fun sendFailed(msg: String) {
        view?.sendFailed(msg)
    }

    /**
     * Uses regisView rather than view, so the module reports SMS and registration results to
     * this presenter.
     */
    override fun createModule() {
        module =RegisModule().apply {
            regisView = this@RegisPresenter
        }
    }

    fun sendSms(phone: String, c: Context) {
        module.SendSms(phone, c)
    }

    fun regis(phone: String, code: String, c: Context) {
        module.regis(phone, code, c)
    }

}
