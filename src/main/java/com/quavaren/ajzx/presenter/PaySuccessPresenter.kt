/*
 * Sends an order id to PaySuccessModule for insertion and passes the BaseBean reply to
 * PaySuccessView. The presenter is set as the module's view, so the reply arrives at
 * insertOrderInfo.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.module.PaySuccessModule
import com.quavaren.ajzx.views.PaySuccessView

class PaySuccessPresenter : BasePresenter<PaySuccessModule, PaySuccessView>(), PaySuccessView {
    fun insertOrder(c: Context,orderId:String) {
        module.insertOrder(c,orderId)
    }

    override fun insertOrderInfo(base: BaseBean) {
        view?.insertOrderInfo(base)
    }

    override fun createModule() {
        setModule(PaySuccessModule())
        module.view = this
    }
}
