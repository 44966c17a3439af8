/*
 * Mutable response holder with an Int code, a nullable message and nullable Data.
 */
package com.quavaren.ajzx.javabean

data class IsNearBean(
    var code:Int,
    var msg:String?,
    var data:Data?
) {
    data class Data(
        var isShow:Int,
        var planId:String
    )
}
