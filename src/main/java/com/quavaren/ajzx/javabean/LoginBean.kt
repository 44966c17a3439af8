/*
 * A login answer whose data is typed Any?, so readers check its shape.
 */
package com.quavaren.ajzx.javabean

data class LoginBean(var code: Int?, var `data`: Any?, var msg: String?)
