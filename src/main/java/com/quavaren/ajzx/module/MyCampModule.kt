/*
 * Fetches camp information, using only the Context, and passes the whole response body to the
 * attached view when one is set.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MyCampBean
import com.quavaren.ajzx.views.MyCampView
import com.lzy.okgo.model.Response

class MyCampModule : BaseModule {
    var view: MyCampView? = null
    fun getInfo(c: Context) {
        // The same Context goes to MyAction, and its base success handling runs before the view is
        // updated.
        Apis.getMyCamp(c)?.subscribe(object : MyAction<Response<MyCampBean>>(c) {
            override fun httpSuccess(t: Response<MyCampBean>) {
                super.httpSuccess(t)
                view?.setMyCamp(t.body())
            }
        })
    }
}
