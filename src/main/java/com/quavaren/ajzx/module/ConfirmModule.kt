/*
 * Loads order confirmation details and requests Alipay or WeChat payment signatures for an order,
 * passing each result to ConfirmView. getAli and getWxSign share one failure rule. A MyException
 * with code 100 calls freetoPay() on the view instead of the base MyAction failure handling. Any
 * other code, or any other throwable, goes to that base handling.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AliBean
import com.quavaren.ajzx.javabean.ConfirmOrderDetailBean
import com.quavaren.ajzx.javabean.WxBean
import com.quavaren.ajzx.views.ConfirmView
import com.lzy.okgo.model.Response

class ConfirmModule : BaseModule {
    /**
     * Because this is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException, even through the safe calls used below.
     */
    lateinit var view: ConfirmView
    fun getInfo(c: Context, oid: String) {
        Apis.confirmOrderDetail(c, oid)?.subscribe(object : MyAction<Response<ConfirmOrderDetailBean>>(c) {
            override fun httpSuccess(t: Response<ConfirmOrderDetailBean>) {
                // The whole response body goes to the view, not only a data field.
                view?.setInfo(t.body())
            }
        })
    }

    /**
     * orderId may be null and is passed to Apis unchanged.
     */
    fun getAli(c: Context, orderId: String?) {
        Apis.getAli(c, orderId)?.subscribe(object : MyAction<Response<AliBean>>(c) {
            override fun httpSuccess(t: Response<AliBean>) {
                view?.apply {
                    setAliPaySign(t.body())
                }
            }

            override fun httpFailed(e: Throwable?) {
                // Example: a MyException with code 100 calls freetoPay(), while code 500 or a
                // non-MyException throwable both reach super.httpFailed(e).
                if (e is MyException) {
                    when (e.code) {
                        100 -> {
                            view?.apply {
                                freetoPay()
                            }
                        }
                        else -> super.httpFailed(e)
                    }
                } else {
                    super.httpFailed(e)
                }
            }
        })
    }

    fun getWxSign(c: Context, orderId: String?) {
        Apis.getWecaht(c, orderId)?.subscribe(object : MyAction<Response<WxBean>>(c) {
            override fun httpSuccess(t: Response<WxBean>) {
                view?.apply {
                    setWxBean(t.body())
                }
            }

            // Mirrors getAli's failure handling case for case, so code 100 again calls freetoPay()
            // rather than the base handling.
            override fun httpFailed(e: Throwable?) {
                if (e is MyException) {
                    when (e.code) {
                        100 -> {
                            view?.apply {
                                freetoPay()
                            }
                        }
                        else -> super.httpFailed(e)
                    }
                } else {
                    super.httpFailed(e)
                }
            }
        })
    }

}
