/*
 * Fetches the unread-message answer and hands its body to the attached view. With no view
 * attached, the result is dropped. If Apis.getUnRead returns null, no request is subscribed.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MessageUnreadBean
import com.quavaren.ajzx.views.HomeView
import com.lzy.okgo.model.Response

class HomeModule : BaseModule {
    var view: HomeView? = null

    //未读消息数
    fun getUnread(c: Context) {
        Apis.getUnRead(c)?.subscribe(object : MyAction<Response<MessageUnreadBean>>(c) {
            override fun httpSuccess(t: Response<MessageUnreadBean>) {
                super.httpSuccess(t)
                view?.setUnRead(t.body())
            }
        })
    }
}
