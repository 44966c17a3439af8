/*
 * Loads order details by oid through OrderDetailModule2: get passes the oid to the module's
 * getInfo. The returned OrderDetailBean2.Data reaches OrderDetailView2 through setInfo.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.OrderDetailBean2
import com.quavaren.ajzx.module.OrderDetailModule2
import com.quavaren.ajzx.views.OrderDetailView2

class OrderDetailPresenter2 :BasePresenter<OrderDetailModule2,OrderDetailView2>(),OrderDetailView2{
    override fun createModule() {
        setModule(OrderDetailModule2())
        module.view = this
    }
    fun get(c:Context,oid:String){
        module.getInfo(c,oid)
    }
    override fun setInfo(info: OrderDetailBean2.Data) {
        view?.setInfo(info)
    }
}
