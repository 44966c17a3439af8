/*
 * Delivers the remote order data, reports a response as a code plus a message, and passes on a
 * commit message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.RemoteConfirmOrderBean

interface ConfirmRemoteView : BaseView {
    fun setConfirmData(data: RemoteConfirmOrderBean.Data)
    fun setResp(code: Int, msg: String)
    fun commitResp(msg: String)
}
