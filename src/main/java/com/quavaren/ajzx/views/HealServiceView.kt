/*
 * A single callback that delivers the HealthServiceListBean entries to the view.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.HealthServiceListBean

interface HealServiceView : BaseView {
    fun setData(datas: ArrayList<HealthServiceListBean.Data>)
}
