/*
 * Holds a response whose code, msg and single Data record are all nullable, with code typed as
 * String.
 */
package com.quavaren.ajzx.javabean

data class TodayHealthDataBean(
    var code: String?,
    var `data`: Data?,
    var `msg`: String?
) {
    /**
     * Every reading, the numeric ones included, is a nullable String, so callers must parse it
     * before any arithmetic.
     */
    data class Data(
        var BLOOD_PRESSURE_HIGH: String?,
        var BLOOD_PRESSURE_LOW: String?,
        var BMI: String?,
        var BODY_TEMPERATURE: String?,
        var CREAT_DAY: String?,
        var HEALTH_ID: String?,
        var HEART_RATE: String?,
        var OXYGEN_SATURATION: String?,
        var PATIENTID: String?
    )
}
