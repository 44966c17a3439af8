/*
 * Turns the date confirmed in the btHandTime picker into year2, month2 and day2 on the activity,
 * kept apart from the btTime fields, then shows them as year-month-day.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzx.R
import java.util.Calendar
import java.util.Date

class HandDatePickSelect internal constructor(private val click:HandDatePickClick):OnTimeSelectListener{
    override fun onTimeSelect(date: Date?, v: View?) {
        // Calendar.getInstance uses the device's default time zone, so the fields are read in
        // local time.
        val instence = Calendar.getInstance()
        instence.time = date
        click.aty.year2 = instence.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so adding 1 stores months as 1 to 12.
        click.aty.month2 = instence.get(Calendar.MONTH) + 1
        click.aty.day2 = instence.get(Calendar.DAY_OF_MONTH)


        // A month or day below 10 gets a leading zero: month 11 and day 4 end the text with
        // "-11-04".
        click.aty.findViewById<TextView>(R.id.btHandTime).text = "${click.aty.year2}-${if (click.aty.month2 > 9) click.aty.month2 else "0${click.aty.month2}"}-" +
                "${if (click.aty.day2 > 9) click.aty.day2 else "0${click.aty.day2}"}"

    }

}
