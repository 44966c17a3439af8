/*
 * Models a response carrying a status code, an untyped message and a nullable list of records.
 */
package com.quavaren.ajzx.javabean

data class HistoryMessageBean(
    var code: Int?,
    var data: List<Data>?,
    var msg: Any?
) {
    /**
     * Only ID is non-null; every other field may be null.
     */
    data class Data(
        var CONTENT: String?,
        var CON_TYPE: Int?,
        var IS_READ: Int?,
        var PIC_URL: String?,
        var SUBMIT_TIME: String?,
        var IS_FIRST: Int?,
        var ID: String
    )
}
