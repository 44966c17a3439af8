/*
 * Carries a nullable string list as data, beside code and an untyped msg.
 */
package com.quavaren.ajzx.javabean

data class MediNamesBean(var code: Int?, var data: List<String>?, var msg: Any?)
