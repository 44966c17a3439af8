/*
 * Wraps a 24-hour TimePicker whose minute spinner is rebuilt into twelve 5-minute steps. Each
 * show() resets the selection to the current hour with minutes rounded down to a multiple of 5,
 * relabels the minute spinner, and wires the buttons. The change listener keeps hours and min up
 * to date. The confirm button passes them to onTimeClick and closes the dialog.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TimePicker
import com.quavaren.ajzx.R
import kotlinx.android.synthetic.main.my_time_picker.*
import java.util.ArrayList
import java.util.Calendar

class MyTimePickerDialog(c:Context,private val  onTimeClick: OnTimeClick):Dialog(c, R.style.MyDialog) {

    interface OnTimeClick{
        fun click(hour:Int,min:Int)
    }

    var hours = 0
    var min = 0 //分钟每格表示5分钟
    private val mTimePickerListener =
            TimePicker.OnTimeChangedListener { view, hourOfDay, minute ->
                hours = hourOfDay
                // The minute spinner's value is an index into minuts, so it is multiplied by 5;
                // index 3 becomes 15.
                min = minute*5
            }

    /**
     * Searches nested LinearLayouts depth-first. The first nested layout that holds any pickers
     * wins, and any pickers already found at this level are dropped.
     */
    private fun findNumberPicker(viewGroup: ViewGroup?): List<NumberPicker> {
        val npList = ArrayList<NumberPicker>()
        if (viewGroup != null) {
            val count = viewGroup!!.childCount
            for (i in 0 until count) {
                val child = viewGroup.getChildAt(i)
                if (child is NumberPicker) {
                    npList.add(child)
                } else if (child is LinearLayout) {
                    val result = findNumberPicker(child)
                    if (result.size > 0) {
                        return result
                    }
                }
            }
        }
        return npList
    }

    /**
     * Index i stands for i*5 minutes.
     */
    var minuts = arrayOf("00","5","10","15","20","25","30","35","40","45","50","55")

    private fun setNumberPickerTextSize(viewGroup: ViewGroup) {
        val npList = findNumberPicker(viewGroup)
        for (np in npList) {
           val  num = np.toString()
            // The minute spinner is recognized by its string form containing "id/minute".
            if(num.contains("id/minute")){
               //分钟选择器按5分钟一格显示
                np.minValue = 0
                np.maxValue = minuts.size-1
                np.displayedValues = minuts
                // For example, min 35 selects index 7, labelled "35".
                np.value = min/5
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_time_picker)
    }

    override fun show() {
        super.show()
        hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // For example, 14:38 gives 38/5 = 7, then 35.
        min = (Calendar.getInstance().get(Calendar.MINUTE)/5)*5
        setNumberPickerTextSize(timer)
        timer.setIs24HourView(true)
        // Only the hour is set here; the minute position comes from setNumberPickerTextSize above.
        timer.currentHour = hours
        btYes.setOnClickListener {
            onTimeClick.click(hours,min)
            dismiss()
        }
        // The listener is attached after the initial values are set. If the user changes nothing,
        // the values from show() are returned.
        timer.setOnTimeChangedListener(mTimePickerListener)

    }
}
