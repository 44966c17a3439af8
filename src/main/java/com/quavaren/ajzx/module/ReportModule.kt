/*
 * Sends report content through Apis and tells the attached ReportView whether the send succeeded.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.ReportView
import com.lzy.okgo.model.Response

class ReportModule : BaseModule {
    /**
     * Because view is lateinit, it must be assigned before a response arrives, or reading it
     * throws.
     */
    lateinit var view: ReportView

    fun report(content: String, c: Context) {
        Apis.report(content, c)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                // Success is reported with an empty message, and the body is not read.
                view?.reportResp(true, "")
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // The failure carries the exception message, or an empty string when there is
                // none.
                view?.reportResp(false, e?.message ?: "")
            }

        })
    }
}
