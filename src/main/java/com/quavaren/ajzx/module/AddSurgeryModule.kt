/*
 * Loads, saves and deletes surgery records through Apis and forwards each success to the attached
 * AddSurgeryView. Each method subscribes a MyAction whose success override calls the base handler
 * before touching the view, so a null view leaves the response unused.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.views.AddSurgeryView
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class AddSurgeryModule: BaseModule {
    var view: AddSurgeryView?=null

    /**
     * The caller builds the full HttpParams, and this method adds no fields of its own.
     */
    fun save(c:Context,params: HttpParams){
        Apis.saveSurgeryInfo(c,params)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveSucess()
            }
        })
    }

    fun getInfo(c:Context,opId:String?){
        // Forwards the parsed body straight to the view's getInfo without checking it.
        Apis.surgaryDeteal(c,opId)?.subscribe(object :MyAction<Response<AddSurgeryInfoBean>>(c){

            override fun httpSuccess(t: Response<AddSurgeryInfoBean>) {
                super.httpSuccess(t)
                view?.getInfo(t.body())
            }
        })
    }
    
    fun deleteSurgery(c:Context,id:String){
        Apis.deleteSurgery(c,id)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.deleteSucess()
            }
        })
    }

}
