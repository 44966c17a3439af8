/*
 * Requests payment information for an order and passes it to ConfirmPayView. On failure it turns
 * MyException codes into view calls or a toast.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ConfirmPayInfoBean
import com.quavaren.ajzx.views.ConfirmPayView
import com.lzy.okgo.model.Response

class ConfirmPayModule : BaseModule {
    var view:ConfirmPayView?=null
    fun getInfo(c:Context,oid:String?){
        Apis.confirmPayInfo(c,oid)?.subscribe(
            object :MyAction<Response<ConfirmPayInfoBean>>(c){
            override fun httpSuccess(t: Response<ConfirmPayInfoBean>) {
                super.httpSuccess(t)
                view?.setInfo(t.body())
            }

            // The base failure handling always runs first, and non-MyException throwables stop
            // there.
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                if (e is MyException){
                    when(e.code){
                        // Code 203 calls paied(). It then falls into the else branch of the next
                        // when, so its message is also toasted.
                        203 -> view?.paied()
                    }
                    when(e.code){
                        // Code 100 calls freeToPay() without a toast; any other code shows the
                        // message only when it is not null.
                        100 -> view?.apply {
                            freeToPay()
                        }
                        else -> {
                            if (e.message!=null)
                            Toast(e.message!!)
                        }
                    }
                }
            }

        })
    }
}
