/*
 * Loads one page of health records and hands its rows to the attached view; page and pageSize go
 * straight into the Apis request.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.HealDataChartBean
import com.quavaren.ajzx.views.HealthDataDetailView
import com.lzy.okgo.model.Response

class HealthDataDetailModule : BaseModule {
    var view: HealthDataDetailView? = null
    fun getData(c: Context, page: Int, pageSize: Int) {
        Apis.getHealthData(c, page, pageSize)?.subscribe(object : MyAction<Response<HealDataChartBean>>(c) {
            override fun httpSuccess(t: Response<HealDataChartBean>) {
                super.httpSuccess(t)
                // A missing data object or a missing rows list skips the view call entirely, so
                // the view keeps whatever it showed before.
                t.body().data?.rows?.let { view?.setDatas(it as ArrayList<HealDataChartBean.Data.Row>) }
            }
        })
    }
}
