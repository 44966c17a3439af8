/*
 * Declares the single view callback that receives a list of OrderListBean rows.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.OrderListBean

interface OrderListView : BaseView {
    fun setOrderList(datas: ArrayList<OrderListBean.DataBean.RowsBean>)
}
