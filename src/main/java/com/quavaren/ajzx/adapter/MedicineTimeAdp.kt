/*
 * Binds each reminder time to a row with a 1-based label, a time button and a delete control.
 * Deleting only asks callback to act and then redraws the list. Changing a time opens
 * MyTimePickerDialog and rejects a time already in datas. Otherwise it writes the new value into
 * the item, re-sorts datas with comparator and reports the change through callback.updateTime.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.winodws.MyTimePickerDialog
import java.util.Collections

/**
 * Lists the times of a medication reminder; each time can be changed or deleted.
 */
class MedicineTimeAdp(private val datas: ArrayList<MyInfoBean.DataBean.RemindBean.TIMESBean>) : BaseQuickAdapter<MyInfoBean.DataBean.RemindBean.TIMESBean, BaseViewHolder>(R.layout.aty_medicine_time_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: MyInfoBean.DataBean.RemindBean.TIMESBean?) {
        helper?.setText(R.id.itemTag, "时间点 ${helper.adapterPosition + 1}")

        helper?.setText(R.id.btTime, item?.TAKE_MEDICINE_TIME)
        val btTime = helper?.getView<TextView>(R.id.btTime)
        val delte = helper?.getView<View>(R.id.delete)
        delte?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Removal is left to callback. The size test then reads datas after delete
                // returns, and allDelated is called when that test finds exactly one entry.
                callback?.delete(helper!!.adapterPosition)
                if (datas.size == 1) {
                    callback?.allDelated()
                }
                notifyDataSetChanged()
            }

        })
        btTime?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MyTimePickerDialog(mContext, object : MyTimePickerDialog.OnTimeClick {
                    override fun click(hour: Int, min: Int) {
                        // Both parts are padded to two digits so the text matches stored values:
                        // hour 9 and min 5 give "09:05".
                        val h = if (hour < 10) "0$hour" else hour.toString()
                        val m = if (min < 10) "0$min" else min.toString()

                        var isRepeat = false
                        // Every entry is checked, including the one being edited, so picking its
                        // current time again is also rejected.
                        datas.forEach {
                            if (it.TAKE_MEDICINE_TIME == "$h:$m") {
                                isRepeat = true
                            }
                        }
                        if (isRepeat) {
                            Toast("请勿添加重复时间")
                        } else {
                            btTime.text = "$h:$m"
                            item?.TAKE_MEDICINE_TIME = btTime.text.toString()
                            // The position is read before sorting, so updateTime receives the
                            // row's position from before the reorder.
                            val timePosition = helper!!.adapterPosition
                            Collections.sort(datas, comparator)
                            notifyDataSetChanged()
                            callback?.updateTime(0, timePosition, "", item?.ID, "$h:$m")
                        }
                    }

                }).show()
            }
        })

    }

    var comparator: Comparator<MyInfoBean.DataBean.RemindBean.TIMESBean> = object : Comparator<MyInfoBean.DataBean.RemindBean.TIMESBean> {
        override fun compare(o1: MyInfoBean.DataBean.RemindBean.TIMESBean?, o2: MyInfoBean.DataBean.RemindBean.TIMESBean?): Int {
            // The colon is stripped and the times are compared as numbers: "09:05" becomes 905 and
            // "13:30" becomes 1330, so 905 - 1330 is negative and the earlier time sorts first. A
            // null time throws at the !! below.
            val time1 = o1?.TAKE_MEDICINE_TIME?.replace(":", "")?.toInt()
            val time2 = o2?.TAKE_MEDICINE_TIME?.replace(":", "")?.toInt()

            return time1!! - time2!!
        }

    }

    var callback: OnAlldeleteCallBack? = null

    interface OnAlldeleteCallBack {
        fun delete(timePosition: Int)//holder的位置

        fun allDelated()

        fun updateTime(mPosition: Int, tPposition: Int, mId: String, id: String?, str: String)
    }

}
