/*
 * Formats the picked date as yyyy-MM-dd, shows it on the button and stores the same string as the
 * item's dayValue.
 */
package com.quavaren.ajzx.adapter

import android.view.View

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzx.Util.TimeUtil

import java.util.Calendar
import java.util.Date

class ConvertTimeSelectListener(private val clickListener: ConvertTimeClickListener) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        val cal = Calendar.getInstance()
        cal.time = date
        clickListener.btChoose.text = TimeUtil.getTimeFormat(date.time, "yyyy-MM-dd")
        // Reads the button text back, so the stored value matches what is shown.
        clickListener.item?.dayValue = clickListener.btChoose.text.toString()
    }
}
