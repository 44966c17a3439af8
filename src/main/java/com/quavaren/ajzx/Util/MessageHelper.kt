/*
 * Builds an image message, sends its JSON over the app's WebSocket client, and returns it to the
 * caller.
 */
package com.quavaren.ajzx.Util

import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.toJsonStr

object MessageHelper {
    /**
     * 发送图片消息
     */
    fun sendImage(url: String): MessageBean {
        val message = MessageBean()
        message.content = "图片"
        message.messageType = MessageBean.SendIMG
        message.url = url
        // With no client present nothing is sent, but the message is still returned.
        AjApplication.mApp.webSocketClient?.send(message.toJsonStr())
        return message
    }

}
