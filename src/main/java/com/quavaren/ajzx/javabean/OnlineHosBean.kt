/*
 * Wraps one Data with a code and an untyped msg; Data holds a hospital name and three ask fields
 * as strings.
 */
package com.quavaren.ajzx.javabean

/**
 * 查询在线咨询医院
 */
data class OnlineHosBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    data class Data(
        var HOS_NAME: String?,
        var freeAsk: String?,
        var packAsk: String?,
        var payAsk: String?
    )
}
