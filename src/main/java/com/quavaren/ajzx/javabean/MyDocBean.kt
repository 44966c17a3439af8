/*
 * Has the same code, data and msg shape as MyCampBean, but its nested Data has its own set of
 * fields.
 */
package com.quavaren.ajzx.javabean

data class MyDocBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * DOCTOR_TITLE and EDUCATION_TITLE are nullable Ints, not Strings like the other name fields.
     */
    data class Data(
        var BRIEF_INTRODUCTION: String?,
        var CON_COUNT: Int?,
        var DOCTOR_ID: String?,
        var DOCTOR_NAME: String?,
        var DOCTOR_TITLE: Int?,
        var DPT_NAME: String?,
        var EDUCATION_TITLE: Int?,
        var HEAD_PIC: String?,
        var HOS_NAME: String?
    )
}
