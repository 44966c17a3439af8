/*
 * Marks the day whose first matching entry has timeVal 3 by adding a CircleBackGroundSpanEnd to
 * its cell. shouldDecorate picks entries by their toDay string, and decorate attaches the span for
 * each day that passes.
 */
package com.quavaren.ajzx.customviews.calender

import android.content.Context

import com.quavaren.ajzx.javabean.CalenderBean
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class EndSpan(private val dates: List<CalenderBean.Data?>, val c:Context) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay): Boolean {

        // Builds a zero-padded yyyy-MM-dd key (CalendarDay counts months from 0), e.g. 7 March
        // becomes "03" and "07", to compare with toDay.
        val date = day?.year.toString() + "-" + (if ((day?.month!! + 1) < 10) "0" + (day?.month!! + 1) else (day?.month!! + 1).toString()) +"-" + (if (day?.day!! < 10) "0" + day?.day!! else day?.day!!.toString())

        // Null entries are dropped. When several entries share a day, only the first in list order
        // decides, so a later entry with timeVal 3 is ignored.
        val result = dates.filter {
            it != null && it.toDay.equals(date)
        }

        if (result.isNotEmpty()){
            val itemBean = result[0]
            return (itemBean?.timeVal == 3)
        }else{
            return false
        }
    }

    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(CircleBackGroundSpanEnd(c))
    }
}
