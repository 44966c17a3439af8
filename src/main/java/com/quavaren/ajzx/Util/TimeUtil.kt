package com.quavaren.ajzx.Util

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Time stamps are in milliseconds and read in the device's time zone. Parsing reads the pattern
 * from the start of the text, so "2020-01-02 10:00:00" read as "yyyy-MM-dd" gives 2020-01-02; a
 * text that does not parse (a chat notice has an empty time) gives 0.
 */
object TimeUtil {
    fun getTimeFormat(time: Long, pattern: String): String = SimpleDateFormat(pattern).format(Date(time))

    fun dateToString(date: Date, pattern: String): String = SimpleDateFormat(pattern).format(date)

    //聊天消息时间
    fun getYMdTime(time: Long): String = getTimeFormat(time, "yyyy-MM-dd HH:mm:ss")

    fun time2Str(time: Long): String = getTimeFormat(time, "yyyy-MM-dd")

    fun getMD(time: Long): String = getTimeFormat(time, "MM月dd日")

    fun getYM(time: Long): String = getTimeFormat(time, "yyyy-MM")

    fun timeStrTo10Stamp(time: String?, pattern: String): Long = SimpleDateFormat(pattern).parse(time ?: "", ParsePosition(0))?.time ?: 0

    fun getTime10Stamp(time: String?, pattern: String): Long = timeStrTo10Stamp(time, pattern)

    fun ymdToStamp(time: String?, pattern: String): Long = timeStrTo10Stamp(time, pattern)

    //服务器时间 "yyyy-MM-dd HH:mm:ss"
    fun ymdToLong(time: String?): Long = timeStrTo10Stamp(time, "yyyy-MM-dd HH:mm:ss")

    fun ymdTodate(time: String?): Date = Date(timeStrTo10Stamp(time, "yyyy-MM-dd"))

    /**
     * How long ago: 刚刚 under a minute, then minutes, hours and days; from 30 days on, the date.
     */
    fun getTimeFormatText(date: Date): String {
        val pass = (System.currentTimeMillis() - date.time) / 1000 / 60
        return when {
            pass < 1 -> "刚刚"
            pass < 60 -> "${pass}分钟前"
            pass < 60 * 24 -> "${pass / 60}小时前"
            pass < 60 * 24 * 30 -> "${pass / 60 / 24}天前"
            else -> dateToString(date, "yyyy-MM-dd")
        }
    }

    /**
     * Whole years from birth to today; the year counts once its birthday is reached.
     */
    fun getAge(birth: Long): Int {
        val now = Calendar.getInstance()
        val born = Calendar.getInstance().apply { timeInMillis = birth }
        val age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        val beforeBirthday = now.get(Calendar.MONTH) < born.get(Calendar.MONTH) ||
                (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))
        return if (beforeBirthday) age - 1 else age
    }
}
