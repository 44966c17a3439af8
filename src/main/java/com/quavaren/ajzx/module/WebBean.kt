/*
 * A Kotlin data class holding one nullable Int, webType, with value equality.
 */
package com.quavaren.ajzx.module

data class WebBean(
    var webType: Int?
)
