/*
 * Delivers a ConfirmPayInfoBean, then signals either a free order or a completed payment.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ConfirmPayInfoBean

interface ConfirmPayView : BaseView {
    fun setInfo(confirmPayInfoBean: ConfirmPayInfoBean)
    fun freeToPay()
    fun paied()
}
