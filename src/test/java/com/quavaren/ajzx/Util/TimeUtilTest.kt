/*
 * Checks TimeUtil's formatting of millisecond timestamps into the screens' date texts and its
 * parsing back into milliseconds. It also checks the age count and the relative "time ago" text.
 * Every expected value is built with Calendar in the default time zone, so the checks hold in
 * whatever zone the tests run.
 */
package com.quavaren.ajzx.Util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class TimeUtilTest {
    /**
     * Months are passed 1-based and shifted to Calendar's 0-based month. clear() zeroes the
     * milliseconds and any fields left unset, so the results compare exactly.
     */
    private fun millis(y: Int, m: Int, d: Int, h: Int = 0, min: Int = 0, s: Int = 0) =
        Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, min, s) }.timeInMillis

    @Test
    fun formatsTheScreensTexts() {
        val t = millis(2020, 3, 5, 8, 9, 10)
        assertEquals("2020-03-05 08:09:10", TimeUtil.getYMdTime(t))
        assertEquals("2020-03-05", TimeUtil.time2Str(t))
        assertEquals("03月05日", TimeUtil.getMD(t))
        assertEquals("2020-03", TimeUtil.getYM(t))
    }

    @Test
    fun parsesBackToMilliseconds() {
        assertEquals(millis(2020, 3, 5), TimeUtil.ymdToStamp("2020-03-05", "yyyy-MM-dd"))
        assertEquals(millis(2020, 3, 5), TimeUtil.timeStrTo10Stamp("2020-03-05", "yyyy-MM-dd"))
        assertEquals(millis(2020, 3, 5, 8, 9, 10), TimeUtil.ymdToLong("2020-03-05 08:09:10"))
        // ymdTodate drops the time of day: the input 08:09:10 comes back as midnight of
        // 2020-03-05.
        assertEquals(millis(2020, 3, 5), TimeUtil.ymdTodate("2020-03-05 08:09:10").time)
    }

    @Test
    fun ageCountsAYearOnceItsBirthdayIsReached() {
        // A birthday exactly 30 years ago today gives 30. One day later it gives 29, because that
        // birthday is still to come.
        val birthdayToday = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }
        assertEquals(30, TimeUtil.getAge(birthdayToday.timeInMillis))
        birthdayToday.add(Calendar.DAY_OF_MONTH, 1)
        assertEquals(29, TimeUtil.getAge(birthdayToday.timeInMillis))
    }

    @Test
    fun relativeTextGrowsFromMinutesToTheDate() {
        val now = System.currentTimeMillis()
        fun text(agoMs: Long) = TimeUtil.getTimeFormatText(java.util.Date(now - agoMs))
        assertEquals("刚刚", text(30_000))
        // Each offset adds a second so that it falls clearly past its threshold: 5 minutes and 1
        // second gives "5分钟前".
        assertEquals("5分钟前", text(5 * 60_000L + 1000))
        assertEquals("3小时前", text(3 * 3600_000L + 1000))
        assertEquals("2天前", text(2 * 86400_000L + 1000))
        // At 40 days the text stops being relative and becomes the plain date from time2Str.
        assertEquals(TimeUtil.time2Str(now - 40 * 86400_000L), text(40 * 86400_000L))
    }
}
