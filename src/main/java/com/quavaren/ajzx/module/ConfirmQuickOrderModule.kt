/*
 * Fetches the quick-check order confirmation details and submits the quick-check order, passing
 * each server result to the attached ConfirmQuickOrderView. The caller must set view before
 * calling either method; while it is null, replies are dropped.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ConfirmQuickCheckBean
import com.quavaren.ajzx.views.ConfirmQuickOrderView
import com.lzy.okgo.model.Response

class ConfirmQuickOrderModule : BaseModule {
    var view: ConfirmQuickOrderView? = null

    fun getInfo(c: Context, type: Int, couponId: String?) {
        // If Apis returns null, no request is subscribed and no callback ever reaches the view.
        Apis.quickCheckConfirmInfo(c, type, couponId)?.subscribe(object : MyAction<Response<ConfirmQuickCheckBean>>(c) {
            override fun httpSuccess(t: Response<ConfirmQuickCheckBean>) {
                super.httpSuccess(t)
                view?.setData(t.body())
            }
        })
    }

    fun commit(c: Context, couponId: String?) {
        Apis.commitQuickCheck(c, couponId)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                // Success is reported with a fixed code of 200, so the view can use one callback
                // for both success and MyException failures.
                view?.confirmCallBack(200, t.body().msg ?: "")
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                if (e is MyException) {
                    view?.confirmCallBack(e.code!!, e.message!!)
                }
            }
        })
    }
}
