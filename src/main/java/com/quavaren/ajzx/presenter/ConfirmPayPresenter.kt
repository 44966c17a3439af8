/*
 * Loads payment details for an order id through ConfirmPayModule and passes the module's three
 * outcomes, setInfo, freeToPay and paied, on to ConfirmPayView. Since the presenter is the
 * module's view, each outcome goes through it first.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ConfirmPayInfoBean
import com.quavaren.ajzx.module.ConfirmPayModule
import com.quavaren.ajzx.views.ConfirmPayView

class ConfirmPayPresenter : BasePresenter<ConfirmPayModule,ConfirmPayView>(),ConfirmPayView {
    override fun createModule() {
        setModule(ConfirmPayModule())
        module.view = this
    }

    override fun freeToPay() {
        getView()?.freeToPay()
    }

    override fun paied() {
        getView()?.paied()
    }

    override fun setInfo(confirmPayInfoBean: ConfirmPayInfoBean) {
        getView()?.setInfo(confirmPayInfoBean)
    }

    fun getInfo(c: Context, oid: String?){
        getModule().getInfo(c, oid)
    }
}
