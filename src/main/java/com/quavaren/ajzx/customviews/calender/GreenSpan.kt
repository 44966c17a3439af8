/*
 * Turns the label of any day that has an entry with allFinish 1 and a timeVal other than 0 green,
 * by adding a ForegroundColorSpan.
 */
package com.quavaren.ajzx.customviews.calender

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan

import com.quavaren.ajzx.javabean.CalenderBean
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class GreenSpan(private val dates: List<CalenderBean.Data?>, val c:Context) : DayViewDecorator{
    override fun shouldDecorate(day: CalendarDay): Boolean {

        var date = day?.year.toString() + "-" + (if ((day?.month!! + 1) < 10) "0" + (day?.month!! + 1) else (day?.month!! + 1).toString()) +"-" + (if (day?.day!! < 10) "0" + day?.day!! else day?.day!!.toString())

        var result = dates.filter {
            it != null && it.toDay.equals(date)
        }.filter {
            (it?.timeVal == null || it?.timeVal != 0) && it?.allFinish == 1 //绿色字体
        }

        if (result.size>0){
            return true
        }else{
            return false
        }
    }

    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(ForegroundColorSpan(Color.parseColor("#36B1A7")))
    }
}
