/*
 * Sends save, delete and detail requests for punch records to PunchDetailModule. Its results (save
 * success, delete success and the detail rows) go to PunchDetailView through this presenter, which
 * the module holds as its view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.PunchDetailBean
import com.quavaren.ajzx.module.PunchDetailModule
import com.quavaren.ajzx.views.PunchDetailView
import com.lzy.okgo.model.HttpParams

class PunchDetailPresenter : BasePresenter<PunchDetailModule,PunchDetailView>(),PunchDetailView{

    /**
     * params is passed as the caller built it; success is reported through saveSucess.
     */
    fun punchSave(c:Context,params: HttpParams){
        module.punchSave(c,params)
    }
    fun punchDelte(c:Context,type:Int,id:String){
        module.punchDelte(c,type,id)
    }
    override fun deleteSucess() {
        view?.deleteSucess()
    }
    fun punchDetail(c:Context,punctureExamType:Int,id:String?){
        module.punchDetail(c,punctureExamType,id)
    }
    override fun createModule() {
        setModule(PunchDetailModule())
        module.view = this
    }

    override fun saveSucess() {
        view?.saveSucess()
    }
    override fun setDatas(datas: ArrayList<PunchDetailBean.Data.ViewData>) {
        view?.setDatas(datas)
    }
}
