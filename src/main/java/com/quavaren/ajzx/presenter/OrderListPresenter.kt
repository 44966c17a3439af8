/*
 * Loads a page of orders through OrderListModule, passing page and pageSize unchanged, and sends
 * the returned rows to OrderListView. Setting module.view to this routes replies back here.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.OrderListBean
import com.quavaren.ajzx.module.OrderListModule
import com.quavaren.ajzx.views.OrderListView

class OrderListPresenter : BasePresenter<OrderListModule, OrderListView>(), OrderListView {

    fun getList(c: Context, page: Int, pageSize: Int) {
        module.getList(c, page, pageSize)
    }

    override fun setOrderList(datas: ArrayList<OrderListBean.DataBean.RowsBean>) {
        view?.setOrderList(datas)
    }

    override fun createModule() {
        setModule(OrderListModule())
        module.view = this
    }
}
