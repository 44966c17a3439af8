/*
 * Holds a response made of a numeric code, an untyped msg and an optional list of Data records.
 */
package com.quavaren.ajzx.javabean

data class ThinkListBean(
    var code: Int?,
    var `data`: List<Data>?,
    var `msg`: Any?
) {
    /**
     * Every property is nullable, and the three OPERATOR fields are typed Any, so callers must
     * cast them before use.
     */
    data class Data(
        var CREATE_TIME: String?,
        var CREATE_USERID: Int?,
        var CREATOR: String?,
        var DELETE_STATUS: Int?,
        var MEDITATIONTIME: Int?,
        var MUSICPATH: String?,
        var MUSIC_ID: String?,
        var MUSIC_NAME: String?,
        var OPERATOR: Any?,
        var OPERATOR_TIME: Any?,
        var OPERATOR_USERID: Any?,
        var SEQ: Int?
    )
}
