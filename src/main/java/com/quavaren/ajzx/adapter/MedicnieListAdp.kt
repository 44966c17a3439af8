/*
 * Binds one row per medicine reminder, showing the medicine's name and a nested list of its dose
 * times. Each row builds its own MedicineTimeAdp over the row's TIMES list, with a footer that
 * opens a time picker to add a time. Clicking the name opens a SelectionsPop for choosing a
 * medicine. Edits change the row's RemindBean in place and are then passed to callBack with the
 * row's current adapter position.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.winodws.MyTimePickerDialog
import com.quavaren.ajzx.winodws.SelectionsPop
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class MedicnieListAdp(private val datas: ArrayList<MyInfoBean.DataBean.RemindBean>) : BaseQuickAdapter<MyInfoBean.DataBean.RemindBean, BaseViewHolder>(R.layout.aty_medicine_list_item, datas) {

    /**
     * Host listener; when it is null, edits still change the beans and views locally but are not
     * passed on.
     */
    var callBack: MediCallBack? = null
    /**
     * Medicine names offered in the name pop-up; this class only reads them and never fills the
     * list.
     */
    val selects = ArrayList<String>()


    override fun convert(helper: BaseViewHolder, item: MyInfoBean.DataBean.RemindBean?) {
        val view = helper.getView<TextView>(R.id.btMedicineName)
        view.text = item?.MEDICANTNAME
        // Requires a non-null item whose TIMES is an ArrayList; the nested adapter works on that
        // same list, so the add and sort below show up in it.
        val list = (item?.TIMES as ArrayList<MyInfoBean.DataBean.RemindBean.TIMESBean>?)!!
        val adp = MedicineTimeAdp(list)
        adp.callback = (object : MedicineTimeAdp.OnAlldeleteCallBack {
            override fun updateTime(mPosition: Int, tPposition: Int, mId: String, id: String?, str: String) {
                // Reports this row's adapter position and the row's MEDICANT_ID (empty if
                // missing), not the mPosition and mId that the nested adapter passed.
                callBack?.addTime(helper.adapterPosition, tPposition, item?.MEDICANT_ID ?: "", id, str)
            }

            override fun allDelated() {
                // The nested adapter reports that its last time is gone, so the whole medicine row
                // is removed from the list the base adapter shows.
                datas.removeAt(helper.adapterPosition)
                notifyDataSetChanged()
            }

            override fun delete(timePosition: Int) {
                callBack?.deleteTime(helper.adapterPosition, timePosition, item?.MEDICANT_ID ?: "", item?.TIMES!![timePosition].ID)
            }
        })
        val timeList = helper.getView<RecyclerView>(R.id.timeList)
        timeList.adapter = adp
        timeList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // A new footer is inflated on every bind, because a new nested adapter is also made each
        // time.
        val view2 = LayoutInflater.from(mContext).inflate(R.layout.aty_medicine_addtime_bottom, null)


        adp.addFooterView(view2)
        view2.setOnClickListener {
            if (view.text.isEmpty()) {
                Toast("请先选择药物")
                return@setOnClickListener
            }
            val startDateDialog: MyTimePickerDialog = MyTimePickerDialog(mContext, object : MyTimePickerDialog.OnTimeClick {
                override fun click(hour: Int, min: Int) {
                    // Zero-pads to HH:mm, so hour 7 and minute 5 give "07:05"; the duplicate check
                    // and the comparator then see one fixed form.
                    val h = if (hour < 10) "0$hour" else hour.toString()
                    val m = if (min < 10) "0$min" else min.toString()
                    var repect = false
                    item?.TIMES!!.forEach {
                        if (it.TAKE_MEDICINE_TIME.equals("$h:$m"))
                            repect = true
                    }
                    if (repect) {
                        Toast("请勿添加重复时间")
                    } else {
                        val bean = MyInfoBean.DataBean.RemindBean.TIMESBean()
                        bean.TAKE_MEDICINE_TIME = "$h:$m"
                        item?.TIMES!!.add(bean)
                        // Keeps times in clock order; the new bean's index is read after this
                        // sort, so the reported position is its sorted place.
                        Collections.sort(item?.TIMES, comparator)
                        adp.notifyDataSetChanged()
                        // id is null because the newly added time has no ID yet.
                        callBack?.addTime(helper.adapterPosition, item!!.TIMES!!.indexOf(bean), item!!.MEDICANT_ID!!, null, "$h:$m");
                    }
                }
            })
            startDateDialog.show()
        }
        view.setOnClickListener {
            SelectionsPop(mContext, selects, object : SelectionsPop.OnSelect {
                override fun select(name: String) {
                    // Rejects a name already used by any row, including this one.
                    val mLis = data.filter { !it.MEDICANTNAME.isNullOrEmpty() && it.MEDICANTNAME == name }

                    if (mLis.isNotEmpty()) {
                        Toast("该药物已经在计划中")
                        return
                    }
                    callBack?.addName(helper.adapterPosition, name, item?.MEDICANT_ID)
                    view.text = name
                    item?.MEDICANTNAME = name;

                }
            }, view).showAsDropDown(view)
        }
    }


    /**
     * Orders times by dropping the colon and parsing the rest as a number: "07:05" becomes 705 and
     * "13:30" becomes 1330, so 705 − 1330 is negative and 07:05 sorts first. Both times must be
     * non-null, parseable strings.
     */
    var comparator: Comparator<MyInfoBean.DataBean.RemindBean.TIMESBean> = object : Comparator<MyInfoBean.DataBean.RemindBean.TIMESBean> {
        override fun compare(o1: MyInfoBean.DataBean.RemindBean.TIMESBean?, o2: MyInfoBean.DataBean.RemindBean.TIMESBean?): Int {
            val integer1 = o1?.TAKE_MEDICINE_TIME?.replace(":", "")?.toInt()
            val integer = o2?.TAKE_MEDICINE_TIME?.replace(":", "")?.toInt()
            return integer1!! - integer!!
        }
    }


    interface MediCallBack {
        fun addName(position: Int, name: String, id: String?)
        fun addTime(mPosition: Int, tPposition: Int, mId: String, id: String?, str: String)
        fun deleteTime(mPostion: Int, tPosition: Int, mId: String, id: String)
    }
}
