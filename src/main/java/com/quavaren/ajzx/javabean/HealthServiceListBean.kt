/*
 * Holds a response made of a numeric code, a message and a list of service entries, with every
 * property a nullable var that can be null and can be changed after construction.
 */
package com.quavaren.ajzx.javabean

/**
 * Being a data class, two instances compare equal when code, data and msg are equal, and data may
 * be null rather than an empty list.
 */
data class HealthServiceListBean(
    var code: Int?,
    var data: List<Data>?,
    var msg: String?
) {
    /**
     * The Any? fields carry no fixed type, so callers must check their runtime type before using
     * them.
     */
    data class Data(
        var CREATE_TIME: Any?,
        var CREATE_USERID: Any?,
        var CREATOR: Any?,
        var DELETE_STATUS: Int?,
        var HOS_ID: String?,
        var ICON_APP: String?,
        var ICON_OPENED: String?,
        var ICON_OTHER: String?,
        var INTEGRAL: Any?,
        var LINK_URL: String?,
        var LINK_URL_PERSONAL: String?,
        var Num: Int?,
        var OPERATOR: String?,
        var OPERATOR_TIME: String?,
        var OPERATOR_USERID: Int?,
        var SEQ: Int?,
        var SERVICE_CONTENT: String?,
        var SERVICE_ID: String?,
        var SERVICE_INTRO: String?,
        var SERVICE_INTRO_OTHER: String?,
        var SERVICE_NAME: String?,
        var SERVICE_NUM: Int?,
        var SERVICE_TYPE: Int?
    )
}
