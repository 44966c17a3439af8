/*
 * Handles coupon choice for an order through ChooseCouponModule: checking a service's coupons,
 * listing an order's coupons or a filtered list, and binding or unbinding a coupon. Each request
 * goes to the module, which reports back to this presenter, and every result or failure message is
 * forwarded to an attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ChooseCouponListBean
import com.quavaren.ajzx.module.ChooseCouponModule
import com.quavaren.ajzx.views.ChooseCouponView

class ChooseCouponPresenter  : BasePresenter<ChooseCouponModule,ChooseCouponView>(),ChooseCouponView{
    fun checkCoupon(c: Context, SERVICE_ID:String, SERVICE_TYPE:String,reserveType:String?){
        module.checkCoupon(c,SERVICE_ID,SERVICE_TYPE,reserveType)
    }
    fun getList(c: Context,oid:String){
        module.getList(c,oid)
    }
    /**
     * Delegates to the module's getListNew; the nullable serviceType is passed through unchanged,
     * as is reserveType in checkCoupon.
     */
    fun getListExceptCut(c: Context,SERVICE_ID:String, SERVICE_TYPE:String,serviceType:String?){
        module.getListNew(c,SERVICE_ID,SERVICE_TYPE,serviceType)
    }
    fun unBindCoupon(c: Context,oid:String){
        module.unBindCoupon(c,oid)
    }
    fun bindCoupon(c: Context,oid:String, couponId:String){
        module.bindCoupon(c,oid,couponId)
    }
    override fun bindCouponSuccess() {
        view?.bindCouponSuccess()
    }

    override fun checkCoupon() {
        view?.checkCoupon()
    }

    override fun bindCouponfailed(msg: String) {
        view?.bindCouponfailed(msg)
    }

    override fun createModule() {
        module = ChooseCouponModule()
        module.view = this
    }


    override fun unBindCoupon() {
        view?.unBindCoupon()
    }

    override fun setCouponList(datas: ArrayList<ChooseCouponListBean.DataBean.OrderCouponListBean>) {
        view?.setCouponList(datas)
    }
}
