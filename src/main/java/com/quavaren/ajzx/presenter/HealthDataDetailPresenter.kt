/*
 * Fetches a page of health chart rows from a HealthDataDetailModule and sends them to the
 * HealthDataDetailView. The module's view is this presenter, so setDatas is the return path.
 * setDatas drops the rows when no view is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.HealDataChartBean
import com.quavaren.ajzx.module.HealthDataDetailModule
import com.quavaren.ajzx.views.HealthDataDetailView
import java.util.ArrayList

class HealthDataDetailPresenter :BasePresenter<HealthDataDetailModule,HealthDataDetailView>(),HealthDataDetailView{
    override fun createModule() {
        module= HealthDataDetailModule()
        module!!.view=this
    }

    override fun setDatas(datas: ArrayList<HealDataChartBean.Data.Row>) {
        if (view!=null){
            view!!.setDatas(datas)
        }
    }

    fun getData(c:Context,page:Int,pageSize:Int){
        module!!.getData(c,page,pageSize)
    }
}
