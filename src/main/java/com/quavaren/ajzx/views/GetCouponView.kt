/*
 * Delivers the available coupons and reports whether claiming one succeeded, with a message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.GetCouponListBean

interface GetCouponView : BaseView {
    fun setCouponList(coupons: ArrayList<GetCouponListBean.DataBean>)
    fun earnCoupon(isSucess: Boolean, msg: String)
}
