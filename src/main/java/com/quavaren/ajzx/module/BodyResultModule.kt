/*
 * Fetches the body result for one id and passes it to BodyResultView. On failure it shows the
 * error message through the Toast extension instead of notifying the view.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.BodyResultBean
import com.quavaren.ajzx.views.BodyResultView
import com.lzy.okgo.model.Response

class BodyResultModule : BaseModule {
    var view: BodyResultView?=null
    fun getBodyResult(c: Context, id: String) {
        Apis.getBodyResult(c, id)
            ?.subscribe(object : MyAction<Response<BodyResultBean>>(c) {
                override fun httpSuccess(t: Response<BodyResultBean>) {
                    super.httpSuccess(t)
                    view?.setBodyResult(t.body())
                }

                override fun httpFailed(e: Throwable?) {
                    super.httpFailed(e)
                    // A null exception or a null message shows nothing, because both steps use
                    // safe calls.
                    e?.message?.Toast()
                }
            })
    }
}
