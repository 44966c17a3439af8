/*
 * Turns chart x values into dates by adding whole days to startTimeStamp, which must be set before
 * formatting. With isBlood, value 1 maps to the start day; otherwise value 0 does.
 */
package com.quavaren.ajzx.customviews

import com.github.mikephil.charting.formatter.ValueFormatter
import com.quavaren.ajzx.Util.TimeUtil

// 格式化日期
class DayAxisValueFormatter(private val isBlood:Boolean) : ValueFormatter() {
    var startTimeStamp:Long ?=null
    override fun getFormattedValue(value: Float): String {
        if (isBlood) {
             return TimeUtil.time2Str((startTimeStamp!! + ((value.toInt()-1).toLong()*24 * 3600 * 1000)))
        }else {
            return TimeUtil.time2Str(startTimeStamp!! + (value.toLong()*24 * 60 * 60 * 1000))
        }



    }
}
