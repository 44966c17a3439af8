/*
 * Reads the uploaded-file information of a plan and saves a list of file entries with text content
 * for that plan. Both methods subscribe MyAction callbacks to requests from Apis and notify
 * RemoteManagerFileView only on success. Neither overrides httpFailed, so a failed load or save
 * triggers no view callback beyond MyAction's own handling.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ManagerUpFileBean
import com.quavaren.ajzx.javabean.RemoteManagerFileAdpBean
import com.quavaren.ajzx.views.RemoteManagerFileView
import com.lzy.okgo.model.Response
import java.net.URISyntaxException

class RemoteManagerFileModule : BaseModule {

    var view: RemoteManagerFileView? = null

    fun getInfo(c: Context, planId: String){
        Apis.upManagerList(c, planId)?.subscribe(object: MyAction<Response<ManagerUpFileBean>>(c){
            @Throws(URISyntaxException::class)
            override fun httpSuccess(t: Response<ManagerUpFileBean>) {
                super.httpSuccess(t)
                view?.setInfo(t.body())
            }
        })
    }

    fun save (c: Context, datas: ArrayList<RemoteManagerFileAdpBean>, PLAN_ID: String, content:String){
        // The list, plan id and content go to Apis.upManagerFile in this order unchanged. A null
        // request from Apis means nothing is sent.
        Apis.upManagerFile(c, datas, PLAN_ID, content)?.subscribe(object: MyAction<Response<BaseBean>>(c){
            @Throws(URISyntaxException::class)
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                // saveSucess carries no data, so the view must reload through getInfo to see the
                // saved state.
                view?.saveSucess()
            }
        })
    }

}
