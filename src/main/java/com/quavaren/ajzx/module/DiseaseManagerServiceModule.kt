/*
 * Requests the service list and hands its data entries to the attached view once a response
 * succeeds.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ServiceListBean
import com.quavaren.ajzx.views.DiseaseManagerServiceView
import com.lzy.okgo.model.Response

class DiseaseManagerServiceModule : BaseModule {
    /**
     * Must be assigned before getList's success callback runs, because reading an unset lateinit
     * throws.
     */
    lateinit var view: DiseaseManagerServiceView

    fun getList(c: Context) {
        Apis.serviceList(c)?.subscribe(object : MyAction<Response<ServiceListBean>>(c) {
            override fun httpSuccess(t: Response<ServiceListBean>) {
                super.httpSuccess(t)
                view.setListDatas(t.body().data as ArrayList<ServiceListBean.Data>)
            }
        })
    }
}
