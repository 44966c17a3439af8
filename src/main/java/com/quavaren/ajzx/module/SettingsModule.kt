/*
 * Logs the user out through Apis and reports the outcome to the SettingsView.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.SettingsView
import com.lzy.okgo.model.Response

class SettingsModule : BaseModule {
    fun loginOut(c: Context) {
        Apis.loginOut(c)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                view.loginOutSucess()
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // Base failure handling runs first, then the view is told.
                view.loginOutFailed()
            }
        })
    }

    /**
     * The view is lateinit and read without a null check, so it must be set before loginOut's
     * response arrives, otherwise reading it throws.
     */
    lateinit var view: SettingsView
}
