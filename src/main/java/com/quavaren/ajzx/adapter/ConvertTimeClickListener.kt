/*
 * Opens a date picker on click that starts at sc and has calendar as its upper bound, with no
 * lower bound. ConvertTimeSelectListener receives the picked date and reads btChoose and item from
 * this listener.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

import java.util.Calendar

class ConvertTimeClickListener(private val childAdapter: BaseInfoChildAdp, val btChoose: TextView, val item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?, val sc: Calendar, val calendar: Calendar) : View.OnClickListener {
   
    override fun onClick(v: View?) {

        // The flags turn on year, month and day and turn off hour, minute and second, so only the
        // first three labels appear.
        val mPickerView = TimePickerBuilder(childAdapter.mContext, ConvertTimeSelectListener(this))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消").setCancelColor(childAdapter.mContext.resources.getColor(R.color.text_777))
                .setSubmitText("确定")
                .setDate(sc)
                .setRangDate(null, calendar)
                .setSubmitColor(childAdapter.mContext.resources.getColor(R.color.textgreen))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
        mPickerView.show()
    }
}
