/*
 * Submits a refund request for an order with a reason, and tells the view when the server accepts
 * it.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.RefoundView
import com.lzy.okgo.model.Response

class RefoundModule:BaseModule {
    var view:RefoundView? = null
    fun refond(c:Context,ORDER_ID:String,reason:String){
        Apis.refund(c,ORDER_ID,reason)
                ?.subscribe(object:MyAction<Response<BaseBean>>(c){
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        view?.commitSucess()
                    }

                    // Only a MyException failure shows its message as a toast. Other errors get
                    // only MyAction's own failure handling, and the view is not called on any
                    // failure.
                    override fun httpFailed(e: Throwable?) {
                        super.httpFailed(e)
                        if(e is MyException){
                            e.message?.let { Toast(it) }
                        }

                    }
                })
    }
}
