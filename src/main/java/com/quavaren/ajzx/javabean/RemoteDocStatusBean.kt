/*
 * Holds a reply made of a numeric code, an untyped msg and optional Data.
 */
package com.quavaren.ajzx.javabean

data class RemoteDocStatusBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    data class Data(
        var doctorId: String?,
        var type: Int?,
        var rf_id: String?,
        var orderid: String?
    )
}
