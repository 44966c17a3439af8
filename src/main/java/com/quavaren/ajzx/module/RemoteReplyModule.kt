/*
 * Fetches one remote detail record by rfid and passes its data to the attached RemoteReplyView,
 * which is set from outside.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.RemoteDetailBean
import com.quavaren.ajzx.views.RemoteReplyView
import com.lzy.okgo.model.Response

class RemoteReplyModule : BaseModule {

    var view: RemoteReplyView? = null

    fun getInfo(c: Context, rfid: String) {
        Apis.getRemoteDetail(c, rfid)
            ?.subscribe(object : MyAction<Response<RemoteDetailBean>>(c) {
                override fun httpSuccess(t: Response<RemoteDetailBean>) {
                    super.httpSuccess(t)
                    // Only success is handled here, so failures get MyAction's own handling and
                    // the view gets no call.
                    view?.setInfo(t.body().data)
                }
            })
    }
}
