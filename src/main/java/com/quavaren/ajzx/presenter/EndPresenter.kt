/*
 * Relays practice-list, list and save requests from a screen to an EndModule, and relays the
 * module's results back to the EndView. createModule sets the module's view to this presenter,
 * which itself implements EndView, so results flow module, then presenter, then view. A result is
 * dropped when no view is attached. Requests that use module!! throw NullPointerException if no
 * module has been set.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.PracticeBean
import com.quavaren.ajzx.module.EndModule
import com.quavaren.ajzx.views.EndView
import java.util.ArrayList

class EndPresenter:BasePresenter<EndModule,EndView>(),EndView{
    override fun createModule() {
        module=EndModule()
        module!!.view=this
    }

    fun getPracticeList(c:Context,cpid:String){
        module!!.getPracticeList(c,cpid)
    }

    override fun setPracticeList(datas: ArrayList<PracticeBean.DataBean>) {
        if (view!=null){
            view!!.setPracticeList(datas)
        }
    }

    /**
     * Unlike the other requests, this one does nothing when module is null instead of throwing.
     */
    fun getList(c: Context,cid:String?){
        if (module!=null){
            module!!.getList(c,cid)
        }
    }

    fun savePractice(c: Context,answerParams:String,cid: String?,cpid:String){
        module!!.savePractice(c,answerParams,cid,cpid)
    }

    fun save(c: Context,answerParams:String,cid: String?){
        module!!.save(c,answerParams,cid)
    }

    override fun saveSuccess() {
        if (view!=null){
            view!!.saveSuccess()
        }
    }

    override fun saveFaied() {
        if (view!=null){
            view!!.saveFaied()
        }
    }
}
