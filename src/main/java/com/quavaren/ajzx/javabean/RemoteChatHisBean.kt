/*
 * Models a response with a code, an untyped message and a list of chat history entries; only
 * SENDER_TYPE is non-nullable.
 */
package com.quavaren.ajzx.javabean

data class RemoteChatHisBean(
    var code: Int?,
    var `data`: List<Data>?,
    var msg: Any?
) {
    /**
     * SENDER_TYPE is a non-null Int, so every entry must be built with a value for it.
     */
    data class Data(
        var ATT_PATH: ArrayList<String>?,
        var CHECK_DAY: String?,
        var CONSULT_CONTENT: String?,
        var CONSULT_ID: String?,
        var CONSULT_TYPE: Int?,
        var SENDER_TYPE: Int,
        var SEND_TIME: String?,
        var SHOW_ATT: String?
    )
}
