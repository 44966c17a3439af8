/*
 * Holds the offline appointment list response: code and msg wrap one Data of rows and a total, and
 * every field may be null.
 */
package com.quavaren.ajzx.javabean

/**
 * 线下约诊列表页
 */
data class OffLineListBean(
    var code: Int?,
    var `data`: Data?,
    var msg: String?
) {
    data class Data(
        var footer: List<Any>?,
        var rows: List<Row>?,
        var total: Int?
    ) {
        data class Row(
            var ADDRESS: String?,
            var APPLY_ID: String?,
            var DOCTOR_NAME: String?,
            var DT_ID: Int?,
            var ORDER_ID: String?,
            var RESERVATION_DATE: String?,
            var TIME_END: String?,
            var TIME_START: String?
        )
    }
}
