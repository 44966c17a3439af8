/*
 * Runs an order confirmation screen: getInfo fetches order details, and getWechatSign and
 * getAlisign ask ConfirmModule for payment signatures. The module replies to this presenter as its
 * view, which passes the reply to ConfirmView as setInfo, setWxBean, setAliPaySign or freetoPay.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.AliBean
import com.quavaren.ajzx.javabean.ConfirmOrderDetailBean
import com.quavaren.ajzx.javabean.WxBean
import com.quavaren.ajzx.module.ConfirmModule
import com.quavaren.ajzx.views.ConfirmView

class ConfirmPresenter : BasePresenter<ConfirmModule,ConfirmView>(),ConfirmView {
    override fun createModule() {
        setModule(ConfirmModule())
        module.view = this
    }

    override fun setInfo(confirmOrderDetailBean: ConfirmOrderDetailBean) {
        getView()?.setInfo(confirmOrderDetailBean)
    }

    override fun setAliPaySign(aliBean: AliBean) {
        getView()?.setAliPaySign(aliBean)
    }

    override fun setWxBean(wxBean: WxBean) {
        getView()?.setWxBean(wxBean)
    }

    override fun freetoPay() {
        getView()?.freetoPay()
    }

    fun getInfo(c: Context, oid: String){
        getModule()?.getInfo(c, oid)
    }

    /**
     * The public names differ from the module's: getWechatSign calls getWxSign and getAlisign
     * calls getAli.
     */
    fun getWechatSign(c: Context, orderId: String?) {
        getModule().getWxSign(c, orderId)
    }

    fun getAlisign(c: Context, orderId: String?){
        getModule()?.getAli(c, orderId)
    }
}
