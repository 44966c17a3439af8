/*
 * Only code is required; msg and data default to null when omitted.
 */
package com.quavaren.ajzx.javabean

data class ManagerStatusBean(var code: Int, var msg: String? = null, var data: Int? = null)
