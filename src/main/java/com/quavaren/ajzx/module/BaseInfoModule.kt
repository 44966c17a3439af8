/*
 * Loads and saves a base information record over the network and reports each outcome to the
 * attached BaseInfoView. getInfo hands the parsed body to setInfo, while saveBaseInfo posts
 * caller-built params and then calls saveSucess. Neither request overrides httpFailed, so a
 * failure brings no view callback from this class.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.views.BaseInfoView
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class BaseInfoModule : BaseModule {
    var view:BaseInfoView?=null

    fun getInfo(c:Context){
        // Because of the safe call, a null from Apis means no request is subscribed and no view
        // callback fires.
        Apis.getBaseInfo(c)
                ?.subscribe(object :MyAction<Response<AddSurgeryInfoBean>>(c){
                    override fun httpSuccess(t: Response<AddSurgeryInfoBean>) {
                        super.httpSuccess(t)
                        view?.setInfo(t.body())

                    }
                })

    }

    fun saveBaseInfo(c:Context,params:HttpParams){
        Apis.saveBaseInfo(c,params)
                ?.subscribe(object :MyAction<Response<BaseBean>>(c){
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        view?.saveSucess()
                    }
                })
    }
}
