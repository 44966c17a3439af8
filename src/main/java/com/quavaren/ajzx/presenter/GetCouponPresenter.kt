/*
 * Forwards coupon list and coupon claim requests to a GetCouponModule whose view is this
 * presenter. setCouponList and the earnCoupon(Boolean, String) callback arrive here first and
 * reach the GetCouponView only while one is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.GetCouponListBean
import com.quavaren.ajzx.module.GetCouponModule
import com.quavaren.ajzx.views.GetCouponView
import java.util.ArrayList

class GetCouponPresenter : BasePresenter<GetCouponModule, GetCouponView>(), GetCouponView {
    override fun createModule() {
        module = GetCouponModule()
        module!!.view = this
    }

    fun getCoupons(c: Context, isAll: Int) {
        module!!.getList(c, isAll)
    }

    override fun setCouponList(coupons: ArrayList<GetCouponListBean.DataBean>) {
        if (view != null) {
            view!!.setCouponList(coupons)
        }
    }

    /**
     * Overloaded by parameter types: earnCoupon(Context, String) sends the request, and
     * earnCoupon(Boolean, String) below receives its outcome.
     */
    fun earnCoupon(c: Context, id: String) {
        module!!.earnCoupon(c, id)
    }

    override fun earnCoupon(isSucess: Boolean, msg: String) {
        if (view != null) {
            view!!.earnCoupon(isSucess, msg)
        }
    }
}
