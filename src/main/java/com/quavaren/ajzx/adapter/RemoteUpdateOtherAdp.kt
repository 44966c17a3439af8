/*
 * Binds each OtherReportBean to a row with a two-column photo grid, a date field and a type field.
 * Tapping the date opens a year-month-day picker, and the picked date goes into both the TextView
 * and item.time. Tapping the type opens a SelectionsPop over one option list that all rows share,
 * so a type picked in one row leaves the list and a replaced type goes back into it. The row's
 * NameBean is given to the photo adapter and renamed whenever the type changes.
 */
package com.quavaren.ajzx.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.NameBean
import com.quavaren.ajzx.javabean.OtherReportBean
import com.quavaren.ajzx.winodws.SelectionsPop
import java.util.Calendar
import java.util.Date

class RemoteUpdateOtherAdp(private val otherDatas: ArrayList<OtherReportBean>) :
    BaseQuickAdapter<OtherReportBean, BaseViewHolder>(
        R.layout.aty_remoteupdate_other_item,
        otherDatas
    ) {

    /**
     * This is the date the picker first shows. It is read once when the adapter is created, not on
     * each tap.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Types still free to pick. There is one list for the whole adapter, so a pick in one row
     * changes what every other row's popup offers.
     */
    private val selects = ArrayList<String>()

    init {
        selects.add("穿刺")
        selects.add("CT")
        selects.add("核磁共振")
        selects.add("其他")
    }

    /**
     * The picker's range runs from today's month and day in 1930 up to the moment the adapter was
     * created.
     */
    var sCalendar: Calendar = Calendar.getInstance().also { it.set(Calendar.YEAR, 1930) }
    var endCalender: Calendar = Calendar.getInstance()

    override fun convert(helper: BaseViewHolder, item: OtherReportBean) {
        val bean = NameBean(item.type)

        val rvPhotos = helper.getView<RecyclerView>(R.id.rvPhotos)
        // The type-select handler later renames this same NameBean instance, so the photo adapter
        // holds an object whose name follows the row's type.
        val photoAdapter = RemoteUpdatePhotoAdp(item.imgs, item.imgUrls, bean)
        rvPhotos.adapter = photoAdapter
        rvPhotos.layoutManager = GridLayoutManager(mContext, 2)

        val tvTime = helper.getView<TextView>(R.id.tvTime)
        tvTime.text = item.time
        tvTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val pvTime = TimePickerBuilder(mContext, object : OnTimeSelectListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTimeSelect(date: Date?, v: View?) {
                        val c = Calendar.getInstance()
                        c.time = date
                        val year = c.get(Calendar.YEAR)
                        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3, which is shown
                        // as "03".
                        val month = c.get(Calendar.MONTH) + 1
                        val day = c.get(Calendar.DATE)

                        // yyyy-MM-dd with zero-padded month and day
                        tvTime.text =
                            year.toString() + "-" + (if (month > 9) month.toString() else "0" + month) + "-" + (if (day > 9) day.toString() else "0" + day)
                        item.time = tvTime.text.toString()
                    }
                }).setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")
                    .setCancelColor(mContext.resources.getColor(R.color.text_999))
                    .setSubmitText("确定")
                    .setDate(calendar)
                    .setRangDate(sCalendar, endCalender)
                    .setSubmitColor(mContext.resources.getColor(R.color.textgreen))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build()
                pvTime.show()
            }
        })

        val tvType = helper.getView<TextView>(R.id.tvType)
        tvType.text = item.type
        tvType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SelectionsPop(mContext, selects, object : SelectionsPop.OnSelect {
                    override fun select(name: String) {
                        tvType.text = name
                        val old = item.type
                        // The previous type goes back into the list before the new one is taken
                        // out. For example, a row holding "CT" that switches to "穿刺" re-adds "CT",
                        // which was removed when it was first chosen, then removes "穿刺". An empty
                        // old type or a reselected same name adds nothing.
                        if (old.isNotEmpty() && old != name && !selects.contains(old)) selects.add(old)
                        item?.type = name
                        // The chosen type is removed from the list shared by every row, so while
                        // a row holds it, it is not offered in any row's popup.
                        selects.remove(name)
                        bean.name = name
                    }
                }, tvType).showAsDropDown(tvType)
            }
        })
    }

    /**
     * Returns the live list itself, not a copy, so callers see the types no row currently holds.
     */
    fun getSelects(): ArrayList<String> {
        return selects
    }
}
