/*
 * Holds a service list reply as plain data: a code, a message and a list of package entries.
 */
package com.quavaren.ajzx.javabean

/**
 * All properties are non-null vars, so each must be given and may be reassigned.
 */
data class ServiceListBean(
        var code: Int,
        var data: List<Data>,
        var msg: String
) {
    /**
     * Only IS_COMPLETE may be null; PRICE is kept as text.
     */
    data class Data(
            var CON_COUNT: Int,
            var COVER_PHOTO: String,
            var CREATE_TIME: String,
            var CREATE_USERID: Int,
            var CREATOR: String,
            var DELETE_STATUS: Int,
            var DESCRIPTION: String,
            var HOS_ID: Int,
            var IS_COMPLETE: Int?,
            var OPERATOR: String,
            var OPERATOR_TIME: String,
            var OPERATOR_USERID: Int,
            var PACK_ID: String,
            var PACK_NAME: String,
            var PRICE: String,
            var PUBLICITY_PICTURES: String,
            var SERVICE_PACK_TYPE: Int,
            var TCM_CORPOREITY: Int,
            var TIME_LIMIT: Int,
            var TIME_UNIT: String,
            var IS_BUY:Int

     )
}
