/*
 * Declares view callbacks for chat room info, a history page, single incoming messages, and the
 * data-less noMore and notFuction signals.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.RemoteChatHisBean
import com.quavaren.ajzx.javabean.RemoteChatRoomBean
import com.quavaren.ajzx.javabean.RemoteMessageBean
import java.net.URISyntaxException

interface RemoteChatView : BaseView {
    @Throws(URISyntaxException::class) fun setRoomInfo(remoteChatRoomBean: RemoteChatRoomBean)
    fun setHisChatData(remoteChatHisBean: RemoteChatHisBean)
    fun gotMessage(message: RemoteMessageBean)
    fun noMore()
    fun notFuction()
}
