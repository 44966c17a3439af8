/*
 * Fetches order detail by oid through the second detail endpoint and forwards only its data part
 * to an optional OrderDetailView2.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.OrderDetailBean2
import com.quavaren.ajzx.views.OrderDetailView2
import com.lzy.okgo.model.Response

class OrderDetailModule2 : BaseModule {
    var view: OrderDetailView2? = null
    fun getInfo(c:Context, oid:String){
        Apis.getOrderDetail2(c,oid)?.subscribe(object:MyAction<Response<OrderDetailBean2>>(c){
            override fun httpSuccess(t: Response<OrderDetailBean2>) {
                super.httpSuccess(t)
                // If data is null, the view is not called at all.
                t.body().data?.let {
                    view?.setInfo(it)
                }
            }
        })
    }
}
