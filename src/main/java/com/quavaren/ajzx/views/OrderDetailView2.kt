/*
 * Declares the single view callback that receives the Data part of OrderDetailBean2.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.OrderDetailBean2

interface OrderDetailView2 : BaseView {
    fun setInfo(info : OrderDetailBean2.Data)
}
