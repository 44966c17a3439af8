/*
 * Shows numbered questions, each with a RadioGroup of four options, and keeps the picked option in
 * a map that the caller owns. The map is keyed by adapter position minus one and holds values 1 to
 * 4. Each bind restores the row's check from the map and attaches a listener that writes the new
 * choice back, while redP marks one row's title in red.
 */
package com.quavaren.ajzx.adapter

import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.BodyTestItemBean
import com.quavaren.ajzx.logIt

class MotionTestAdp(datas: ArrayList<BodyTestItemBean.Data>, selsecHash: HashMap<Int, Int>) :
    BaseQuickAdapter<BodyTestItemBean.Data, BaseViewHolder>(R.layout.motion_test_item, datas) {
    private val datas: ArrayList<BodyTestItemBean.Data> = datas
    // Chosen option (1-4) per row, 0 when nothing is chosen
    private val selsecHash: HashMap<Int, Int>
    var redP: Int = -1

    init {
        this.selsecHash = selsecHash
    }

    override fun convert(helper: BaseViewHolder?, item: BodyTestItemBean.Data?) {

        // The number shown is the adapter position, one more than the row's map key, so position 3
        // prints "3." and reads key 2.
        helper?.setText(R.id.itemTitle, "${helper?.adapterPosition}.${item?.title}")


        if (helper!!.adapterPosition - 1 == redP) {
            helper?.setTextColor(R.id.itemTitle, mContext.resources.getColor(R.color.text_red))
        } else {
            helper?.setTextColor(R.id.itemTitle, mContext.resources.getColor(R.color.textblack3))
        }

        val itemRg: RadioGroup? = helper?.getView<RadioGroup>(R.id.itemRg)


        if (selsecHash[helper!!.adapterPosition - 1] == null || selsecHash[helper!!.adapterPosition - 1] != 0) {
            logIt("适配器" + selsecHash[helper!!.adapterPosition - 1]!!)

            // Option value n checks the RadioGroup child at index n-1, so value 2 selects the
            // second button; this depends on the children being ordered rb1 to rb4.
            val view = itemRg?.getChildAt(selsecHash[helper!!.adapterPosition - 1]!! - 1) as RadioButton
            view.isChecked = true

        } else if (selsecHash[helper!!.adapterPosition - 1] == 0) {
            itemRg?.clearCheck()
        }




        itemRg?.setOnCheckedChangeListener { _, i ->
            val rb: RadioButton? = itemRg?.findViewById<RadioButton>(i)
            // clearCheck reports id -1, which finds no button, so clearing a row leaves its map
            // entry unchanged.
            if (rb == null) {
                return@setOnCheckedChangeListener
            }
            if (!rb.isChecked) {
                return@setOnCheckedChangeListener
            }
            when (i) {
                R.id.rb1 -> {
                    selsecHash[helper!!.adapterPosition - 1] = 1
                }
                R.id.rb2 -> {
                    selsecHash[helper!!.adapterPosition - 1] = 2
                }
                R.id.rb3 -> {
                    selsecHash[helper!!.adapterPosition - 1] = 3


                }
                R.id.rb4 -> {
                    selsecHash[helper!!.adapterPosition - 1] = 4

                }
            }

        }


    }


}
