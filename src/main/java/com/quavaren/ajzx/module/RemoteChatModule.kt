/*
 * Loads a remote chat room's details and pages of its chat history for a plan id, and passes each
 * result to the attached RemoteChatView. Each method asks Apis for a request and subscribes a
 * MyAction callback that forwards the response body on success. The view field must be set before
 * a response arrives, or the result is dropped. A failed room-info call always reports notFuction.
 * A failed history call reaches the view only as noMore, for a MyException with code 201.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.RemoteChatHisBean
import com.quavaren.ajzx.javabean.RemoteChatRoomBean
import com.quavaren.ajzx.views.RemoteChatView
import com.lzy.okgo.model.Response
import java.net.URISyntaxException

class RemoteChatModule : BaseModule {
    /**
     * Set by the caller; while it is null, responses and failures are silently discarded.
     */
    var view: RemoteChatView? = null

    fun getRoomInfo(c: Context, planId: String){
        val roomInfo = Apis.getRemoteChatRoomInfo(c, planId)
        // If Apis returns null, nothing is subscribed and the view gets no callback at all.
        roomInfo?.subscribe(object: MyAction<Response<RemoteChatRoomBean>>(c) {
            @Throws(URISyntaxException::class)
            override fun httpSuccess(t: Response<RemoteChatRoomBean>) {
                super.httpSuccess(t)
                view?.setRoomInfo(t.body())
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // Every room-info failure maps to this one callback, whatever its cause.
                view?.notFuction()
            }
        })
    }

    fun getHisChatData(c: Context, planId: String, oid: String?){
        // The nullable oid is passed through to Apis unchanged.
        val data = Apis.getRemoteHisChat(c, planId, oid)
        data?.subscribe(object: MyAction<Response<RemoteChatHisBean>>(c){
            @Throws(URISyntaxException::class)
            override fun httpSuccess(t: Response<RemoteChatHisBean>) {
                super.httpSuccess(t)
                view?.setHisChatData(t.body())
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // code 201 means there is no more history
                if (e is MyException){
                    // Other codes, a null code and errors that are not a MyException leave the
                    // view uncalled.
                    if (e.code!=null && e.code==201){
                        view?.noMore()
                    }
                }
            }
        })
    }



}
