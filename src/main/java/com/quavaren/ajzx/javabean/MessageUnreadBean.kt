/*
 * An unread-message answer whose data is untyped, so the reader interprets it.
 */
package com.quavaren.ajzx.javabean

data class MessageUnreadBean(var code: Int?, var `data`: Any?, var msg: String?)
