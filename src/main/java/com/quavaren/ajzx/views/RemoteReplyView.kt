/*
 * Declares the single view callback that receives the Data part of RemoteDetailBean.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.RemoteDetailBean

interface RemoteReplyView : BaseView {
    fun setInfo(remoteDetailBean: RemoteDetailBean.Data)
}
