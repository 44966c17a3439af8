/*
 * Saves an online-consultation update. The params string and six optional media-id strings, one
 * for each attachment category, are passed unchanged to Apis.saveRemote, and the view is told when
 * the save succeeds.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.RemoteAskUpdateView
import com.lzy.okgo.model.Response

class RemoteAskUpdateModule:BaseModule {

    var view:RemoteAskUpdateView?=null
    /**
     * Any media id may be null, and nulls are forwarded as given, so Apis.saveRemote decides how
     * an absent category is sent.
     */
    fun save(c:Context,params:String,
             mediaIds_RfCu:String?,
             mediaIds_RfJg:String?,
             mediaIds_RfPu: String?,
             mediaIds_RfCt: String?,
             mediaIds_RfMri: String?,
             mediaIds_RfOther: String?){
        Apis.saveRemote(c,params,mediaIds_RfCu,mediaIds_RfJg,mediaIds_RfPu,mediaIds_RfCt,mediaIds_RfMri,mediaIds_RfOther)
                ?.subscribe(object:MyAction<Response<BaseBean>>(c){
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        view?.saveSucess()
                    }

                    // Failures other than MyException show nothing here beyond MyAction's own
                    // handling.
                    override fun httpFailed(e: Throwable?) {
                        super.httpFailed(e)
                         if(e is MyException){
                             e.message?.let { Toast(it) }
                         }


                    }
                })
    }
}
