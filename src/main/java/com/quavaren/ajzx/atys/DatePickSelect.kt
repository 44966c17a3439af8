/*
 * Turns the date confirmed in the btTime picker into numeric year, month and day fields on the
 * activity, then shows them in btTime as year-month-day.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzx.R
import java.util.Calendar
import java.util.Date

class DatePickSelect internal constructor(private val click:DatePickClick):OnTimeSelectListener{
    override fun onTimeSelect(date: Date?, v: View?) {
        // Calendar.getInstance uses the device's default time zone, so the fields are read in
        // local time.
        val instence = Calendar.getInstance()
        instence.time = date
        click.aty.year = instence.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so adding 1 stores months as 1 to 12.
        click.aty.month = instence.get(Calendar.MONTH) + 1
        click.aty.day = instence.get(Calendar.DAY_OF_MONTH)


        // The text is built from the stored fields, and a month or day below 10 gets a leading
        // zero: month 3 and day 7 end the text with "-03-07".
        click.aty.findViewById<TextView>(R.id.btTime).text = "${click.aty.year}-${if (click.aty.month > 9) click.aty.month else "0${click.aty.month}"}-" +
                "${if (click.aty.day > 9) click.aty.day else "0${click.aty.day}"}"

    }

}
