/*
 * Models a response with a code and message wrapping Data, whose rows each describe one doctor;
 * every field is nullable, so callers must null-check before use.
 */
package com.quavaren.ajzx.javabean

data class RemoteChooseDocBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    data class Data(
        var footer: List<Any?>?,
        var rows: List<Row>?,
        var total: Int?
    ) {
        data class Row(
            var DEPARTMENT: String?,
            var DOCTOR_ID: String?,
            var DOCTOR_NAME: String?,
            var DOCTOR_SEX: Int?,
            var DOCTOR_TITLE: Int?,
            var GOOD_AT: String?,
            var HEAD_PIC: String?,
            var HOS_NAME: String?,
            var IS_OPEN: Int?,
            var IS_OPEN_CON: Int?,
            var IS_OPEN_REMOTE_FOLLOWUP: Int?,
            var REMOTE_FOLLOWUP_FEE: String?
        )
    }
}
