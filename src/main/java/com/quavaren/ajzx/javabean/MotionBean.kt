/*
 * Nested data classes with every field nullable and mutable: a code, an untyped msg, and a Data
 * that holds step counts as strings plus a list of Motionlist entries.
 */
package com.quavaren.ajzx.javabean

data class MotionBean(
    var code: Int?,
    var data: Data?,
    var msg: Any?
) {
    data class Data(
        var ISWALKCLOCK: Int?,
        var IS_TODAY: Int?,
        var TARGETWALKSTEP: String?,
        var WALKING_STEPS: String?,
        var motionlist: List<Motionlist?>?
    ) {
        /**
         * Both the motionlist list and each of its entries may be null, so readers must check each
         * level before use.
         */
        data class Motionlist(
            var COLUMN_NAME: String?,
            var CREATE_TIME: String?,
            var CREATE_USERID: Int?,
            var CREATOR: String?,
            var DELETE_STATUS: Int?,
            var DEMO: String?,
            var ID: Int?,
            var MOTION_ID: Int?,
            var OPERATOR: String?,
            var OPERATOR_TIME: String?,
            var OPERATOR_USERID: Int?,
            var VIDEOURL: String?
        )
    }
}
