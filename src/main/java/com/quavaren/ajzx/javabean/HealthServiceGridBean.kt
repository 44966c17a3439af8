package com.quavaren.ajzx.javabean

/**
 * All three fields are nullable, so callers must null-check code, data and msg.
 */
data class HealthServiceGridBean(
        var code: Int?,
        var data: List<Data>?,
        var msg: String?
) {
    /**
     * No field has a default: the full constructor takes every one, the empty one leaves them all
     * null. The Any? fields accept a value of any type.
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
    ) {
        constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
