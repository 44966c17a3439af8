/*
 * Shows a year-month-day picker for the btTime field, and DatePickSelect receives the confirmed
 * date and stores it on the activity.
 */
package com.quavaren.ajzx.atys

import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.quavaren.ajzx.R

internal class DatePickClick(val aty: ChangeUserInfoAty) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Only the year, month and day wheels are shown. The picker opens on aty.calendar and
        // cannot scroll outside aty.sCalendar to aty.endCalender.
        TimePickerBuilder(
            aty,
            DatePickSelect(this)
        )
            //年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setCancelColor(aty.resources.getColor(R.color.text_999))
            .setSubmitText("确定")
            .setDate(aty.calendar)
            .setRangDate(aty.sCalendar, aty.endCalender)
            .setSubmitColor(aty.resources.getColor(R.color.textgreen))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build().show()
    }

}
