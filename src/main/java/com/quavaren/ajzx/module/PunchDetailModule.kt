/*
 * Loads, saves and deletes punch records through Apis and reports each outcome to an optional
 * PunchDetailView. The three calls are independent. Each result is delivered only if view is set
 * when the response arrives.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.PunchDetailBean
import com.quavaren.ajzx.views.PunchDetailView
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class PunchDetailModule :BaseModule{

    var view:PunchDetailView? = null

    fun punchDetail(c:Context,punctureExamType:Int,extra:String?){


        Apis.punchDetail(c,punctureExamType,extra)?.subscribe(object :MyAction<Response<PunchDetailBean>>(c){

            override fun httpSuccess(t: Response<PunchDetailBean>) {
                super.httpSuccess(t)
                // Both data and viewData must be non-null for setDatas to run; otherwise the
                // response is dropped.
                t.body().data?.viewData?.let {
                   view?.setDatas(it)
                }
            }

        })
    }

    fun punchSave(c:Context,params: HttpParams){
        Apis.punchSave(c,params)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveSucess()
            }

            // Only MyException messages are toasted. Other errors get just the base handling, and
            // the view is never told the save failed.
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                if(e is MyException){
                    e.message?.let { Toast(it) }
                }
            }
        })
    }

    /**
     * Delete has no failure override, so the view learns only of success.
     */
    fun punchDelte(c:Context,type:Int,id:String){
        Apis.punchDelete(c,type,id)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.deleteSucess()
            }
        })
    }
}
