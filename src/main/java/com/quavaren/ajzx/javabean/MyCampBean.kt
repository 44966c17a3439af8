/*
 * Holds a response made of an integer code, an optional Data payload and a msg of any type.
 */
package com.quavaren.ajzx.javabean

data class MyCampBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Every Data field is nullable and mutable, so callers must null-check each one.
     */
    data class Data(
        var CON_COUNT: Int?,
        var HEADIMGURL: String?,
        var IsHaveDoctor: Int?,
        var IsHaveQrCode: Int?,
        var PACK_NAME: String?,
        var QR_CODE_PATH: String?,
        var QR_CODE_PATH_PATIENT: String?,
        var USERNAME: String?,
        var chapterNum: Int?
    )
}
