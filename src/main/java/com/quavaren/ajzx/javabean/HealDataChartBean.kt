/*
 * Holds a coded response whose data lists rows of health readings; every field is nullable, so
 * readers must handle missing values.
 */
package com.quavaren.ajzx.javabean

data class HealDataChartBean(
    var code: Int?,
    var `data`: Data?,
    var msg: String?
) {
    data class Data(
        var footer: List<Any>?,
        var rows: List<Row>?,
        var total: Int?
    ) {
        /**
         * Each row pairs a CREAT_DAY string with vital-sign values held as Float.
         */
        data class Row(
            var BLOOD_PRESSURE_HIGH: Float?,
            var BLOOD_PRESSURE_LOW: Float?,
            var BMI: Float?,
            var BODY_TEMPERATURE: Float?,
            var CREAT_DAY: String?,
            var HEALTH_ID: String?,
            var HEART_RATE: Float?,
            var OXYGEN_SATURATION: Float?,
            var PATIENTID: Int?
        )
    }
}
