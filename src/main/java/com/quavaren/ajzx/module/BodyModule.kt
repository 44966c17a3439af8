/*
 * Requests body data in two ways and sends both results to BodyView.setBodyInfo, so the view
 * cannot tell which call answered. A null view ignores responses.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.BodyBean
import com.quavaren.ajzx.views.BodyView
import com.lzy.okgo.model.Response

class BodyModule : BaseModule {
    var view:BodyView ?=null

    fun getBodyInfo(c: Context) {
        Apis.getBody(c)
            ?.subscribe(object : MyAction<Response<BodyBean>>(c) {
                override fun httpSuccess(t: Response<BodyBean>) {
                    super.httpSuccess(t)
                    view?.setBodyInfo(t.body())
                }
            })
    }

    /**
     * Requests a repeat run identified by times, using the same bean and view callback as
     * getBodyInfo.
     */
    fun getAgain(c: Context, times: String) {
        Apis.testAgain(c, times)
            ?.subscribe(object : MyAction<Response<BodyBean>>(c) {
                override fun httpSuccess(t: Response<BodyBean>) {
                    super.httpSuccess(t)
                    view?.setBodyInfo(t.body())
                }
            })
    }
}
