/*
 * Sends the coupon requests to Apis and passes each successful response to the attached
 * ChooseCouponView. Each method subscribes a MyAction whose success hook first calls the base
 * handler and then forwards the coupon list, or a plain signal, to the view. The view must be set
 * before responses arrive, because results that come back while it is null are dropped through the
 * safe call. Only bindCoupon reports failures to the view; the other requests leave failures to
 * MyAction's own handling.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ChooseCouponListBean
import com.quavaren.ajzx.views.ChooseCouponView
import com.lzy.okgo.model.Response

class ChooseCouponModule : BaseModule {
    var view: ChooseCouponView? = null

    fun getList(c: Context, oid: String) {
        Apis.chooseOrderCoupon(c, oid)?.subscribe(object :
            MyAction<Response<ChooseCouponListBean>>(c) {
            override fun httpSuccess(t: Response<ChooseCouponListBean>) {
                super.httpSuccess(t)
                // The coupon list is read from the nested body data and passed to setCouponList as
                // an ArrayList.
                view?.setCouponList(t.body().data.orderCouponList as ArrayList<ChooseCouponListBean.DataBean.OrderCouponListBean>)
            }
        })
    }
    /**
     * Fills the same coupon list as getList, but the request uses a service id, a service type and
     * an optional code instead of an order id.
     */
    fun getListNew(c: Context, serviceId: String, serviceType:String,code:String?) {
        Apis.chooseCoupon2(c, serviceId,serviceType,code)?.subscribe(object :
            MyAction<Response<ChooseCouponListBean>>(c) {
            override fun httpSuccess(t: Response<ChooseCouponListBean>) {
                super.httpSuccess(t)
                view?.setCouponList(t.body().data.orderCouponList as ArrayList<ChooseCouponListBean.DataBean.OrderCouponListBean>)
            }
        })
    }

    fun bindCoupon(c: Context, oid: String, couponId: String) {
        Apis.commitCoupon(c, oid, couponId)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.bindCouponSuccess()
            }
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // When the exception or its message is null, the view gets an empty string
                // instead.
                view?.bindCouponfailed(e?.message?:"")
            }
        })
    }

    fun unBindCoupon(c: Context, oid: String) {
        Apis.unBindCoupon(c, oid)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.unBindCoupon(  )
            }
        })
    }
    /**
     * The view only learns that the check succeeded; checkCoupon carries no data from the
     * response.
     */
    fun checkCoupon(c: Context, serviceId: String, serviceType:String,code: String?) {
        Apis.checkCoupon(c, serviceId,serviceType,code)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.checkCoupon()
            }
        })
    }
}
