package com.quavaren.ajzx.javabean

/**
 * 描述： 收到医生消息
 */
class RecieveDocMsgEvent
