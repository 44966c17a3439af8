/*
 * Models a response of a code, a msg of any type and a list of Data records; every field is
 * nullable.
 */
package com.quavaren.ajzx.javabean

import java.io.Serializable

data class CalenderBean(var code: Int?,
                        var data: List<Data>?,
                        var msg: Any?) : Serializable {


    /**
     * Data must also be Serializable, since serializing the outer bean writes each list element
     * and would otherwise throw.
     */
    data class Data(var ATTENDANCE_DATE: String?,//打卡日期
                    var ATTENDANCE_ITEMS: String?,
                    var CREATE_DATE: String?,
                    var CYCLE_DAYS: Int?,
                    var END_DATE: String?,
                    var IS_OVER: Int?,
                    var Is_Today: Int?,
                    var NOCLOCKIN: String?,
                    var PATIENT_PACK_ID: String?,
                    var allFinish: Int?,
                    var allTask: String?,
                    var day: Int?,
                    var timeVal: Int?,
                    var toDay: String?) : Serializable
}
