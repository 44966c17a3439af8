/*
 * Declares the single view callback that receives a list of HealCatDetailBean2 row entries.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.HealCatDetailBean2

interface HealthInfoView : BaseView {
    fun setDetail(datas: ArrayList<HealCatDetailBean2.Data.Row>)
}
