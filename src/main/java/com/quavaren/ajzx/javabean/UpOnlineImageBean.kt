/*
 * Wraps a response of code, a list of strings as data, and untyped msg.
 */
package com.quavaren.ajzx.javabean

data class UpOnlineImageBean(
    var code: Int?,
    var data: List<String?>?,
    var msg: Any?
)
