/*
 * Fetches the user profile and the physical-feature flag through Apis and passes each result to
 * the optional MineFgmView. When the flag request fails, isBodyEnable still reports false. Both
 * success and failure therefore end in a boolean view call.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.BodyEnableBean
import com.quavaren.ajzx.javabean.UserInfoBean
import com.quavaren.ajzx.views.MineFgmView
import com.lzy.okgo.model.Response

class MineFgmModule: BaseModule {
    var view: MineFgmView? = null
    
    fun getUserInfo(c: Context){
        Apis.getUserInfo(c)?.subscribe(object : MyAction<Response<UserInfoBean>>(c){
            override fun httpSuccess(t: Response<UserInfoBean>) {
                super.httpSuccess(t)
                // The whole response body is passed on unchanged.
                view?.setUserInfo(t.body())
            }
        })
    }

    fun isBodyEnable(c: Context){
        Apis.isBodyEnable(c)?.subscribe(object : MyAction<Response<BodyEnableBean>>(c){
            override fun httpSuccess(t: Response<BodyEnableBean>) {
                super.httpSuccess(t)
                // Only a HASPHYSICAL of exactly 1 enables the feature; 0 or any other value
                // disables it.
                if (t.body().data.HASPHYSICAL == 1){
                    view?.isBodyEnable(true)
                }else{
                    view?.isBodyEnable(false)
                }
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // A failed request disables the feature, so the view gets an answer instead of
                // waiting.
                view?.isBodyEnable(false)
            }
        })
    }
}
