/*
 * Wraps a code, a message and a list of named, typed entries.
 */
package com.quavaren.ajzx.javabean

data class ImgListBean(
    var code: Int?,
    var data: List<Data>?,
    var msg: String?
) {
    data class Data(
        var imgData: List<Any>?,
        var imgName: String?,
        var imgType: Int?
    )
}
