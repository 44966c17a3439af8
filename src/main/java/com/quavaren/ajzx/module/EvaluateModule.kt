/*
 * Fetches the tag strings for the item identified by cmid and submits an evaluation with a level,
 * a chosen label and text. Tags go to setTags and a successful save calls saveSucess. Failures of
 * either request get only MyAction's default handling.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.EvTagBean
import com.quavaren.ajzx.views.EvaluateView
import com.lzy.okgo.model.Response

class EvaluateModule : BaseModule {
    var view: EvaluateView?=null

    fun getTags(c:Context,cmid:String){
        Apis.getDocTags(c,cmid)?.subscribe(object :MyAction<Response<EvTagBean>>(c){
            override fun httpSuccess(t: Response<EvTagBean>) {
                super.httpSuccess(t)
                view?.setTags(t.body().data as ArrayList<String>)
            }
        })

    }

    fun saveEva(c:Context,cmId:String,level:Int,label:String,commentContent:String){
        // level is passed on as given, with no range check here.
        Apis.saveDocEva(c,cmId,level,label,commentContent)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveSucess()
            }
        })
    }
}
