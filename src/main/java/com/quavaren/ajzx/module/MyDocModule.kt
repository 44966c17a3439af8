/*
 * Requests the doc data, using only the Context, and hands the complete response body to the view
 * when one is attached.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MyDocBean
import com.quavaren.ajzx.views.MyDocView
import com.lzy.okgo.model.Response

class MyDocModule : BaseModule {
    var view: MyDocView? = null

    fun getMydoc(c: Context) {
        // The base-class success handling runs before setData is called.
        Apis.getMineDoc(c)?.subscribe(object : MyAction<Response<MyDocBean>>(c) {
            override fun httpSuccess(t: Response<MyDocBean>) {
                super.httpSuccess(t)
                view?.setData(t.body())
            }
        })
    }
}
