/*
 * Declares the single view callback that receives a whole OrderDetailBean.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.OrderDetailBean

interface OrderDetailView : BaseView {
    fun setInfo(data : OrderDetailBean)
}
