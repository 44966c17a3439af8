/*
 * Reads and writes notification switch settings through Apis and reports the results to the
 * optional MessageManagerView; while view is null, replies are dropped.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.SettingRemindBean
import com.quavaren.ajzx.views.MessageManagerView
import com.lzy.okgo.model.Response

class MessageManagerModule: BaseModule {
    var view: MessageManagerView? = null

    fun get(c: Context){
        Apis.noticeSwitch(c) ?.subscribe(object : MyAction<Response<SettingRemindBean>>(c){
            override fun httpSuccess(t: Response<SettingRemindBean>) {
                super.httpSuccess(t)
                // The whole response body goes to the view, not just its data field.
                view?.setSwitch(t.body())
            }
        })
    }

    fun setSwitch(c: Context, switchType: Int, value: Int){
        // This is the only MyAction here built with a second argument of false. The view is told
        // only of success and gets no failure callback.
        Apis.setSwitch(c, switchType, value) ?.subscribe(object : MyAction<Response<BaseBean>>(c, false){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.setSucess()
            }
        })
    }
}
