package com.quavaren.ajzx.javabean

/**
 * data is the signed order string handed to the Alipay SDK.
 */
data class AliBean(var code: Int?, var `data`: String?, var msg: String?)
