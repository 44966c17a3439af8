/*
 * Loads one page of cast messages for the given type and hands its rows to the optional
 * MessageFgmView. A 400 error code is treated as a logged-out session.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MessageListBean
import com.quavaren.ajzx.views.MessageFgmView
import com.lzy.okgo.model.Response

class MessageFgmModule: BaseModule {
    var view: MessageFgmView? = null
    
    fun getCastList(page: Int, rows: Int, c: Context, type: Int){
        Apis.getCastList(page, rows, c, type)?.subscribe(object : MyAction<Response<MessageListBean>>(c){
            override fun httpSuccess(t: Response<MessageListBean>) {
                // A response whose data is null produces no view call.
                t.body().data?.let {
                    view?.setMessageList(it.rows as ArrayList<MessageListBean.DataBean.RowsBean>)
                }
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                if (e is MyException){
                    // Only a MyException whose code converts to 400 triggers notLogin; a null code
                    // or any other failure only goes through super.httpFailed.
                    if (e.code?.toInt() == 400){
                        view?.notLogin()
                    }
                }
            }
        })
    }
}
