/*
 * Holds a result with a numeric code, an untyped message and a list of doctor records, every
 * property nullable.
 */
package com.quavaren.ajzx.javabean

data class ChooseOnlineDocBean(
    var code: Int?,
    var data: List<Data>?,
    var msg: Any?
) {
    /**
     * Numeric fields like DOCTOR_SEX and DOCTOR_TITLE stay raw integers, so readers must map and
     * null-check them.
     */
    data class Data(
        var CONSULTING_FEE: String?,
        var CONSULTING_SEQ: Int?,
        var DEPARTMENT: String?,
        var DOCTOR_ID: String?,
        var DOCTOR_NAME: String?,
        var DOCTOR_SEX: Int?,
        var DOCTOR_TITLE: Int?,
        var EXPERT_LEVEL: Int?,
        var GOOD_AT: String?,
        var HEAD_PIC: String?,
        var HOS_NAME: String?,
        var IS_OPEN_FREE_CON: Int?,
        var NUM: Int?,
        var EDUCATION_TITLE: Int?
    )
}
