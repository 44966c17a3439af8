/*
 * Loads and submits a quick-check order through ConfirmQuickOrderModule, with an optional coupon
 * id. setData carries the loaded details, and confirmCallBack carries the submit result, back to
 * ConfirmQuickOrderView.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ConfirmQuickCheckBean
import com.quavaren.ajzx.module.ConfirmQuickOrderModule
import com.quavaren.ajzx.views.ConfirmQuickOrderView

class ConfirmQuickOrderPresenter : BasePresenter<ConfirmQuickOrderModule,ConfirmQuickOrderView>(),ConfirmQuickOrderView {
    fun commit(c: Context, couponId: String?){
        getModule().commit(c, couponId)
    }

    override fun confirmCallBack(code: Int, msg: String) {
        getView()?.confirmCallBack(code, msg)
    }

    /**
     * The module method is getInfo; type and couponId are passed unchanged, and couponId may be
     * null.
     */
    fun getData(c: Context, type: Int, couponId: String?) {
        getModule().getInfo(c, type, couponId)
    }

    override fun setData(data: ConfirmQuickCheckBean) {
        getView()?.setData(data)
    }

    override fun createModule() {
        setModule(ConfirmQuickOrderModule())
        module.view = this
    }
}
