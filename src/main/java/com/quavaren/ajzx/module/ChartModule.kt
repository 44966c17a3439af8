/*
 * Issues chat-related requests through Apis and hands each parsed response body to an attached
 * ChartView. Every method subscribes a MyAction bound to the given Context and overrides only
 * httpSuccess. Failures therefore get MyAction's default handling and never reach the view. A null
 * view, or a null request from Apis, drops the result.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ChatUiBean
import com.quavaren.ajzx.javabean.HistoryMessageBean
import com.quavaren.ajzx.views.ChartView
import com.lzy.okgo.model.Response

import java.io.File

class ChartModule : BaseModule {
    var view: ChartView? = null
    public fun getUiinfo(c: Context, cmid: String) {
        Apis.chatUiInfo(c, cmid)?.subscribe(object :
            MyAction<Response<ChatUiBean>>(c) {
            override fun httpSuccess(t: Response<ChatUiBean>) {
                super.httpSuccess(t)
                view?.setUiInfo(t.body())
            }
        })
    }



    /**
     * id may be null and is passed as-is, and rows is forwarded unchanged. The body goes to
     * dispatchOldMessage.
     */
    public fun getChatData(c: Context, cmid: String, id: String?, rows: Int) {
        Apis.getChatData(c, cmid, id, rows)
            ?.subscribe(object : MyAction<Response<HistoryMessageBean>>(c) {
                override fun httpSuccess(t: Response<HistoryMessageBean>) {
                    super.httpSuccess(t)
                    view?.dispatchOldMessage(t.body())
                }
            })
    }


    /**
     * Uploads the files but tells the view nothing, even on success.
     */
    fun upFile(c: Context, chatimg: ArrayList<File>) {
        Apis.onlineUpImg(c, chatimg)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
            }
        })
    }

    fun countTimes(c: Context, cmid: String, content: String) {
        Apis.countTimes(c,cmid,content)?.subscribe(object :
            MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                // Called only after the server accepts the request, so the view hears nothing when
                // it fails.
                view?.countSucess()
            }
        })
    }


}
