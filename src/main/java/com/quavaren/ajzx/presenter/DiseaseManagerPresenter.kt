/*
 * Fetches the disease-management service list through DiseaseManagerServiceModule and hands the
 * resulting data list to DiseaseManagerServiceView via setListDatas. The presenter is the module's
 * view, so the list passes through it first.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ServiceListBean
import com.quavaren.ajzx.module.DiseaseManagerServiceModule
import com.quavaren.ajzx.views.DiseaseManagerServiceView

class DiseaseManagerPresenter : BasePresenter<DiseaseManagerServiceModule,DiseaseManagerServiceView>(),DiseaseManagerServiceView {
    override fun setListDatas(datas: ArrayList<ServiceListBean.Data>) {
        getView()?.setListDatas(datas)
    }

    override fun createModule() {
        setModule(DiseaseManagerServiceModule())
        module.view = this
    }

    fun getList(c: Context){
        getModule().getList(c)
    }
}
