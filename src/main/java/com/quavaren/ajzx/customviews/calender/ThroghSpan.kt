/*
 * Marks the day whose first matching entry has timeVal 2 with a RectBackGroundSpan, which fills
 * the whole cell width.
 */
package com.quavaren.ajzx.customviews.calender

import android.content.Context

import com.quavaren.ajzx.javabean.CalenderBean
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class ThroghSpan(private val dates: List<CalenderBean.Data?>, val c:Context) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay): Boolean {

        val date = day?.year.toString() + "-" + (if ((day?.month!! + 1) < 10) "0" + (day?.month!! + 1) else (day?.month!! + 1).toString()) +"-" + (if (day?.day!! < 10) "0" + day?.day!! else day?.day!!.toString())

        val result = dates.filter {
            it != null && it.toDay.equals(date)
        }

        if (result.isNotEmpty()){
            val itemBean = result[0]
            // Only the first entry for the day is read. A day with no entry, or whose first entry
            // has another timeVal, is left undecorated.
            return (itemBean?.timeVal == 2)
        }else{
            return false
        }
    }

    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(RectBackGroundSpan(c))
    }
}
