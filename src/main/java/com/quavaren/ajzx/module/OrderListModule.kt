/*
 * Loads a page of orders via Apis and passes the rows to an OrderListView. Because view is
 * lateinit, it must be assigned before the callback runs.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.OrderListBean
import com.quavaren.ajzx.views.OrderListView
import com.lzy.okgo.model.Response

class OrderListModule : BaseModule {
    lateinit var view: OrderListView
    fun getList(c:Context, page:Int, pageSize:Int){
        Apis.getOrderList(c,page,pageSize)?.subscribe(object :MyAction<Response<OrderListBean>>(c){
            override fun httpSuccess(t: Response<OrderListBean>) {
                // The base httpSuccess is not invoked before the view is updated.
                view?.let {
                    it.setOrderList(t.body().data.rows as ArrayList<OrderListBean.DataBean.RowsBean>)
                }
            }
        })
    }
}
