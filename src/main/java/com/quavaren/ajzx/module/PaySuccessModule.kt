/*
 * Submits an order id to the server and passes the parsed BaseBean body to the view. On failure
 * only MyAction's default handling runs, and the view is not called.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.PaySuccessView
import com.lzy.okgo.model.Response

class PaySuccessModule :BaseModule{
    var view:PaySuccessView? = null
    fun insertOrder(c: Context,orderId:String){
        Apis.insertOrder(c,orderId)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.insertOrderInfo(t.body())

            }

        })
    }
}
