/*
 * Converts between epoch milliseconds and "yyyy-MM-dd HH:mm:ss" strings, using the default time
 * zone.
 */
package com.quavaren.ajzx.Util

import java.text.SimpleDateFormat
import java.util.Date

object TimeUt {
    fun formatTimeStamp(stamp: Long): String {
        val str = "yyyy-MM-dd HH:mm:ss"
        return SimpleDateFormat(str).format(Date(stamp))
    }

    /**
     * Returns seconds rather than milliseconds as a string, for example 1500000000000 ms gives
     * "1500000000"; unparsable input prints the stack trace and returns an empty string.
     */
    fun timeToStamp(time: String): String {
        try {
            val str = "yyyy-MM-dd HH:mm:ss"
            val date = SimpleDateFormat(str).parse(time)
            val timeStamp = date.time
            return (timeStamp / 1000).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
