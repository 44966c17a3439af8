/*
 * Fetches an order's detail by oid via Apis and hands the whole response body to an
 * OrderDetailView. Because view is lateinit, it must be assigned before the callback runs.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.OrderDetailBean
import com.quavaren.ajzx.views.OrderDetailView
import com.lzy.okgo.model.Response

class OrderDetailModule : BaseModule {
    lateinit var view: OrderDetailView
    fun getInfo(c:Context, oid:String){
        Apis.getOrderDetail(c,oid)?.subscribe(object:MyAction<Response<OrderDetailBean>>(c){
            override fun httpSuccess(t: Response<OrderDetailBean>) {
                super.httpSuccess(t)
                view.setInfo(t.body())
            }
        })
    }
}
