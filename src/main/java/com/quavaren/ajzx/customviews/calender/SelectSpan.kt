/*
 * Accepts every day in shouldDecorate, while decorate adds nothing to the facade, so the days keep
 * whatever other decorators give them.
 */
package com.quavaren.ajzx.customviews.calender

import android.content.Context

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class SelectSpan(private val c:Context) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade?) {
    }
}
