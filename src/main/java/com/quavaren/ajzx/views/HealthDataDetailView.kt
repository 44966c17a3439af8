/*
 * A single callback that delivers the HealDataChartBean rows for display.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.HealDataChartBean

interface HealthDataDetailView : BaseView {
    fun setDatas(datas: ArrayList<HealDataChartBean.Data.Row>)
}
