/*
 * Colours the label of every calendar day a mid gray. shouldDecorate accepts each day without
 * looking at the dates list, and decorate adds one ForegroundColorSpan.
 */
package com.quavaren.ajzx.customviews.calender

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan

import com.quavaren.ajzx.javabean.CalenderBean
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class AlltextSpan(private val dates: List<CalenderBean.Data?>, val c:Context) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade?) {
        // A new span is built on each decorate call, and the ?. call does nothing when the facade
        // passed in is null.
        view?.addSpan(ForegroundColorSpan(Color.parseColor("#999999")))
    }
}
