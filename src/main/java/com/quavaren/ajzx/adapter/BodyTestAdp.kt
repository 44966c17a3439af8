/*
 * Renders a questionnaire list in which each row shows a numbered title and a five-option radio
 * group. The chosen option for each question is kept in the selsecHash map that the caller
 * supplies. Map keys are the adapter position minus one, so keys start at zero while the displayed
 * numbers start at one. convert first restores the saved choice into the recycled radio group,
 * then attaches a listener that writes later choices back into the same map.
 */
package com.quavaren.ajzx.adapter

import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.BodyTestItemBean
import com.quavaren.ajzx.logIt

class BodyTestAdp(private val datas: ArrayList<BodyTestItemBean.Data>, private val selsecHash: HashMap<Int, Int>) : BaseQuickAdapter<BodyTestItemBean.Data, BaseViewHolder>(R.layout.body_test_item, datas) {

    /**
     * Key of the question whose title is drawn in red; -1 matches no row because keys start at
     * zero.
     */
    var redP = -1

    override fun convert(helper: BaseViewHolder?, item: BodyTestItemBean.Data?) {
        helper?.setText(R.id.itemTitle, "${helper.adapterPosition}.${item?.title}")
        if (helper?.adapterPosition!! - 1 == redP) {
            helper?.setTextColor(R.id.itemTitle, mContext.resources.getColor(R.color.text_red))
        } else {
            helper?.setTextColor(R.id.itemTitle, mContext.resources.getColor(R.color.textblack3))
        }

        val itemRg: RadioGroup? = helper?.getView(R.id.itemRg)
        // A stored value n from 1 to 5 checks child n-1, so 3 checks the third button; 0 means
        // unanswered and clears the group.
        if (selsecHash[helper?.adapterPosition!! - 1] != 0) {
            logIt("适配器" + selsecHash[helper.adapterPosition - 1]!!)
            (itemRg?.getChildAt(selsecHash[helper.adapterPosition - 1]!! - 1) as RadioButton).isChecked = true
        } else {
            if (selsecHash[helper?.adapterPosition!! - 1] == 0)
                itemRg?.clearCheck()
        }

        itemRg?.setOnCheckedChangeListener { group, checkedId ->
            val rb: RadioButton? = itemRg.findViewById(checkedId) as RadioButton?
            if (rb != null && rb.isChecked) {
                // The position is read when the user clicks rather than captured at bind time, so
                // a recycled row writes to the question it currently shows.
                when (checkedId) {
                    R.id.rb1 -> {
                        selsecHash[(helper?.adapterPosition ?: throw NullPointerException()) - 1] = 1
                    }
                    R.id.rb2 -> {
                        selsecHash[(helper?.adapterPosition ?: throw NullPointerException()) - 1] = 2
                    }
                    R.id.rb3 -> {
                        selsecHash[(helper?.adapterPosition ?: throw NullPointerException()) - 1] = 3
                    }
                    R.id.rb4 -> {
                        selsecHash[(helper?.adapterPosition ?: throw NullPointerException()) - 1] = 4
                    }
                    R.id.rb5 -> {
                        selsecHash[(helper?.adapterPosition ?: throw NullPointerException()) - 1] = 5
                    }
                }
            }
        }

    }
}
