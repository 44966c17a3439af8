/*
 * Sends the anxious score, the depressed score and a times count to the server, then tells the
 * attached view whether saving worked. The view must be set first, because both callbacks skip it
 * when it is null.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.MotionTestView
import com.lzy.okgo.model.Response

class MotionTestModule : BaseModule {

    var view:MotionTestView? = null

    fun saveMotionResult(c:Context,anxious: String, depressedPoint: String, times: Int){
        // Each override calls super first, so the base-class handling runs before the view
        // callback.
        Apis.saveMotionPoint(c,anxious,depressedPoint,times)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveMotionResultSucess()
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                view?.saveMotionResultFailed()
            }

        })

    }
}
