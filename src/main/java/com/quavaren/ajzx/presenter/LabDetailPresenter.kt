/*
 * Relays lab-record list, save and delete requests from the screen to LabDetailModule and passes
 * the results back. The presenter implements LabDetailView itself and registers as the module's
 * view in createModule, so module callbacks land here and are forwarded to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.module.LabDetailModule
import com.quavaren.ajzx.views.LabDetailView
import com.lzy.okgo.model.HttpParams

class LabDetailPresenter:BasePresenter<LabDetailModule,LabDetailView>(),LabDetailView{
    fun getList(c:Context,labInsType:Int,keyword:String?,type:Int){
        module.getList(c,labInsType,keyword,type)
    }
    override fun saveResp(code: Int, msg: String) {
        // The ?. call drops the result when no view is attached.
        view?.saveResp(code,msg)
    }

    override fun deleteSucess() {
       view?.deleteSucess()
    }

    override fun setDatas(datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>) {
        view?.setDatas(datas)
    }

    fun saveLab(c:Context,params:HttpParams,type:Int){
        module.saveLab(c,params,type)
    }

    fun deleteLab(c:Context,labInsType:Int,examId:String,type:Int){
        module.deleteLab(c,labInsType,examId,type)
    }

    override fun createModule() {
        module = LabDetailModule()
        module.view = this

    }
}
