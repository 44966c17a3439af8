/*
 * Fetches one order's details by oid through OrderDetailModule and hands the OrderDetailBean to
 * OrderDetailView. The presenter stands in as the module's view, so the reply passes through it.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.OrderDetailBean
import com.quavaren.ajzx.module.OrderDetailModule
import com.quavaren.ajzx.views.OrderDetailView

class OrderDetailPresenter : BasePresenter<OrderDetailModule, OrderDetailView>(), OrderDetailView {
    fun getInfo(c: Context, oid: String) {
        module.getInfo(c, oid)
    }

    override fun setInfo(data: OrderDetailBean) {
        view?.setInfo(data)
    }

    override fun createModule() {
        setModule(OrderDetailModule())
        module.view = this
    }
}
