/*
 * Holds a code, an integer result and a message, none of them nullable.
 */
package com.quavaren.ajzx.javabean

data class IsGoodToBean(
    var code: Int,
    var data: Int,
    var msg: String
)
