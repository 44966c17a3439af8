/*
 * Pairs a status code and untyped msg with nested name, picture and update fields.
 */
package com.quavaren.ajzx.javabean

data class ManagerPlanDocBean(var code: Int?, var data: Data?, var msg: Any?) {
    data class Data(
            var DOCTOR_NAME: String?,
            var HEAD_PIC: String?,
            var UPDATE_DAY: Any?,
            var isUpdate: Int?)
}
