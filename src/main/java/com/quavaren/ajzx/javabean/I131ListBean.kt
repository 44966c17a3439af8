/*
 * Wraps a code, a message and a mutable ArrayList of records.
 */
package com.quavaren.ajzx.javabean

data class I131ListBean(
    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: String?
) {
    /**
     * Every record field is a nullable String.
     */
    data class Data(
        var CREATE_TIME: String?,
        var I131_ABSORPTION_RATE: String?,
        var I131_DATE: String?,
        var I131_DOSE: String?,
        var I131_ID: String?
    )
}
