package com.quavaren.ajzx.customviews.calender

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan

import com.quavaren.ajzx.javabean.CalenderBean
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Colors the text of days that have an entry with a non-zero timeVal and allFinish of 0
 */
class YellowSpan(private val dates: List<CalenderBean.Data?>, val c: Context) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // Builds "yyyy-MM-dd" with zero-padded month and day to match toDay (CalendarDay counts
        // months from 0), e.g. 7 March 2019 gives "2019-03-07".
        val sDay = day.year.toString() + "-" + (if ((day.month + 1) < 10) "0" + (day.month + 1).toString() else (day.month + 1).toString()) + "-" + if (day.day < 10) "0" + day.day.toString() else day.day.toString()
        val m = dates.filter {
            // Null entries never match. A day is colored only when at least one entry passes all
            // three checks.
            sDay == it?.toDay && it?.timeVal != 0 && it?.allFinish == 0
        }
        return m.isNotEmpty()
    }

    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(ForegroundColorSpan(Color.parseColor("#EA6E2B")))
    }
}
