/*
 * Binds rows of a health-readings list where each of five item types inflates its own layout. For
 * every row, convert hides or shows the add view from the bean's haveData flag, sizes the number
 * text by whether it holds the "未记录" placeholder, and writes the bean's data into it. The
 * constructor also builds three nested string lists.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.HealthHorBean

class TodayHealthDataAdp(private val datas: ArrayList<HealthHorBean>) :
    BaseMultiItemQuickAdapter<HealthHorBean, BaseViewHolder>(datas) {
    /**
     * bmi1 ends up holding "1" to "200", and bmi2 and bmi3 get one entry per bmi1 entry, so all
     * three lists are 200 long.
     */
    private val bmi1 = ArrayList<String>()
    private val bmi2 = ArrayList<ArrayList<String>>()
    private val bmi3 = ArrayList<ArrayList<ArrayList<String>>>()

    init {
        addItemType(1, R.layout.today2_healthdata_bmi)
        addItemType(2, R.layout.today2_healthdata_tiwen)
        addItemType(3, R.layout.today2_healthdata_xueya)
        addItemType(4, R.layout.today2_healthdata_xinlv)
        addItemType(5, R.layout.today2_healthdata_xueyang)

        // The same bmi2Xu list (just ".") and bmi3Xu list (one column of digits "0" to "9") are
        // added 200 times, so every bmi2 or bmi3 entry is the same instance, and changing one
        // changes all.
        val bmi2Xu = ArrayList<String>()
        bmi2Xu.add(".")
        val bmi3Xu = ArrayList<ArrayList<String>>()
        val bmi3XuXu = ArrayList<String>()
        for (i in 0..9) {
            bmi3XuXu.add("$i")
        }
        bmi3Xu.add(bmi3XuXu)

        for (i in 1..200) {//bmi1  第一位
            bmi1.add("$i")
            bmi2.add(bmi2Xu)
            bmi3.add(bmi3Xu)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: HealthHorBean?) {

        val itemAdds = helper?.getView<View>(R.id.itemAdd)
        val itemNum = helper?.getView<TextView>(R.id.itemNum)
        // A null item or a null haveData fails the == true test, so such rows show the add view.
        if (item?.haveData == true) {
            itemAdds?.visibility = View.GONE
        } else {
            itemAdds?.visibility = View.VISIBLE
        }
        // "未记录" placeholder text is shown smaller than a real value
        val data = item?.data
        if (data == "未记录") {
            itemNum?.textSize = 15f
        } else {
            itemNum?.textSize = 25f
        }
        // Every registered type writes item.data as text; if item or data is null, Kotlin's
        // nullable toString yields "null".
        when (helper?.itemViewType) {
            1, 2, 3, 4, 5 -> helper?.setText(R.id.itemNum, item?.data.toString())
        }
    }

}
