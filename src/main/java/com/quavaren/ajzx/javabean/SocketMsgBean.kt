/*
 * Holds one socket message with its read state, status and success flag, all nullable.
 */
package com.quavaren.ajzx.javabean

data class SocketMsgBean(
    var isRead: Int?,
    var msg: String?,
    var name: String?,
    var status: Int?,
    var success: Boolean?
)
