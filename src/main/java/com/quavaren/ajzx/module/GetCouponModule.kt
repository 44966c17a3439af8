/*
 * Lists coupons and claims a single coupon by id, reporting results to an optional view. Listing
 * passes the body's data to setCouponList, and claiming reports a boolean outcome and a message to
 * earnCoupon.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.GetCouponListBean
import com.quavaren.ajzx.views.GetCouponView
import com.lzy.okgo.model.Response

class GetCouponModule : BaseModule {
    var view: GetCouponView?=null
    fun getList(c: Context, isAll: Int) {
        Apis.getCouponList(c, isAll)?.subscribe(object : MyAction<Response<GetCouponListBean>>(c) {
            // Adds nothing beyond the base failure handling, so the view is not told when listing
            // fails.
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
            }
            override fun httpSuccess(t: Response<GetCouponListBean>) {
                super.httpSuccess(t)
                view?.setCouponList(t.body().data as ArrayList<GetCouponListBean.DataBean>)
            }
        })
    }
      fun earnCoupon(c: Context, id: String) {
          Apis.earnCoupon(c,id)?.subscribe(object : MyAction<Response<BaseBean>>(c){
              override fun httpSuccess(t: Response<BaseBean>) {
                  super.httpSuccess(t)
                  view?.earnCoupon(true,"领取成功")
              }

              override fun httpFailed(e: Throwable?) {
                  super.httpFailed(e)
                  // On failure the exception message becomes the text, or an empty string when the
                  // exception or its message is null.
                  view?.earnCoupon(false,e?.message?:"")
              }
          })
      }
}
