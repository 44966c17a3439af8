/*
 * Callbacks for choosing a coupon: list delivery, bind success or failure with a message, and
 * check and unbind notifications.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ChooseCouponListBean

interface ChooseCouponView : BaseView {
    fun setCouponList(datas: ArrayList<ChooseCouponListBean.DataBean.OrderCouponListBean>)
    fun bindCouponSuccess()
    fun bindCouponfailed(msg: String)
    fun checkCoupon()
    fun unBindCoupon()
}
