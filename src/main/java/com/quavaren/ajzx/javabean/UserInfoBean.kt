/*
 * A user-info answer whose data is untyped Any?, left for callers to interpret.
 */
package com.quavaren.ajzx.javabean

data class UserInfoBean(var code: Int?, var `data`: Any?, var msg: String?)
