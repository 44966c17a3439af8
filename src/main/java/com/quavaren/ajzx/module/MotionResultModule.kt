/*
 * Fetches the motion test result for a ppid and passes the parsed body to the attached view. Set
 * motionResultView before calling getResult, or the result is dropped.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MotionTestResultBean
import com.quavaren.ajzx.views.MotionResultView
import com.lzy.okgo.model.Response

class MotionResultModule : BaseModule {

    var motionResultView:MotionResultView? = null

    fun getResult(c:Context,ppid:String){
         // The safe call means no request is subscribed when Apis returns null.
         Apis.getMotionResult(c,ppid)?.subscribe(object :MyAction<Response<MotionTestResultBean>>(c){
            override fun httpSuccess(t: Response<MotionTestResultBean>) {
                super.httpSuccess(t)
                motionResultView?.setResult(t.body())

            }
        })
    }
}
