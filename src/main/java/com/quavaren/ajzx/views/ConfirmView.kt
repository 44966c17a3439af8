/*
 * Delivers the order details, then either signals a free order or hands over WxBean or AliBean
 * sign data for the chosen payment route.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.AliBean
import com.quavaren.ajzx.javabean.ConfirmOrderDetailBean
import com.quavaren.ajzx.javabean.WxBean

interface ConfirmView : BaseView {
    fun setInfo(confirmOrderDetailBean: ConfirmOrderDetailBean)
    fun freetoPay()
    fun setWxBean(wxBean: WxBean)
    fun setAliPaySign(aliBean: AliBean)
}
