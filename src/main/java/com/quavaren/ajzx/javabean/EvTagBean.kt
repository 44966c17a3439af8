/*
 * A response holding an Int code, a nullable list of strings and an untyped msg.
 */
package com.quavaren.ajzx.javabean

data class EvTagBean(
    var code: Int?, var data: List<String>?, var msg: Any?
)
