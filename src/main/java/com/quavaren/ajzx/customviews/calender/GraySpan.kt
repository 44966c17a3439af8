/*
 * Darkens the label of any day that has an entry with allFinish 2 and a timeVal other than 0, by
 * adding a dark gray ForegroundColorSpan.
 */
package com.quavaren.ajzx.customviews.calender

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan

import com.quavaren.ajzx.javabean.CalenderBean
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class GraySpan(private val dates: List<CalenderBean.Data?>, val c:Context) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay): Boolean {

        // Month index 0 becomes "01", while two-digit values are not padded.
        var date = day?.year.toString() + "-" + (if ((day?.month!! + 1) < 10) "0" + (day?.month!! + 1) else (day?.month!! + 1).toString()) +"-" + (if (day?.day!! < 10) "0" + day?.day!! else day?.day!!.toString())

        var result = dates.filter {
            it != null && it.toDay.equals(date)
        }.filter {
            (it?.timeVal == null || it?.timeVal != 0) && it?.allFinish == 2  //灰色字体
        }

        if (!result.isEmpty()){
            return true
        }else{
            return false
        }
    }

    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(ForegroundColorSpan(Color.parseColor("#333333")))    //灰色字体
    }
}
