/*
 * Wraps a response code, an untyped message and a nested record with a doctor's name, picture and
 * update fields.
 */
package com.quavaren.ajzx.javabean

data class RemtoePlanDocBean(
var code: Int?,
var `data`: Data?,
var msg: Any?
) {
data class Data(
    var DOCTOR_NAME: String?,
    var HEAD_PIC: String?,
    var UPDATE_DAY: Any?,
    var isUpdate: Int?
)
}
