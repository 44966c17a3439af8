/*
 * Holds a name paired with its content string, both non-null.
 */
package com.quavaren.ajzx.javabean

data class TempBean(
    var name: String,
    var contentS: String
)
