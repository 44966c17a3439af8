/*
 * Binds patient entries into cards. An entry whose type is -1 becomes an add tile, and every other
 * entry shows name, sex and age. The one highlighted card is tracked in selectP as an adapter
 * position. A caller sets it and refreshes the adapter so that convert redraws the highlight.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.javabean.PatientBean

class ChoosePatientAdp(private val datas: ArrayList<PatientBean.Data>) :
    BaseQuickAdapter<PatientBean.Data, BaseViewHolder>(R.layout.aty_patient_item, datas) {
    /**
     * Starts at -1, which matches no position, so no card is highlighted until a caller assigns
     * one.
     */
    var selectP = -1
    override fun convert(helper: BaseViewHolder, item: PatientBean.Data) {
        val itemView = helper.itemView
        // The cast needs the RecyclerView to use a GridLayoutManager; with any other manager it
        // throws ClassCastException.
        val params = itemView.layoutParams as GridLayoutManager.LayoutParams
        // Even positions get space on the right and odd ones on the left, so neighbouring cards
        // are split by a gap. NO_POSITION gives -1 % 2 == -1, which matches no branch and keeps
        // the previous margins.
        when (helper.adapterPosition % 2) {
            0 -> params.setMargins(0, 0, Utils.dp2px(mContext,10f), 20)
            1 -> params.setMargins(Utils.dp2px(mContext,10f), 0, 0, 20)
        }
        itemView.layoutParams = params
        val btAdd = helper.getView<View>(R.id.addBtn)
        val itemName = helper.getView<TextView>(R.id.itemName)
        val itemSex = helper.getView<TextView>(R.id.itemSex)
        val itemAge = helper.getView<TextView>(R.id.itemAge)
        val lo = helper.getView<View>(R.id.loInfo)
        val father = helper.getView<View>(R.id.father)
        val selectTag = helper.getView<View>(R.id.selectTag)
        when (item.type) {
            -1 -> {
                btAdd.visibility = View.VISIBLE
                itemName.visibility = View.GONE
                lo.visibility = View.GONE
                father.background = mContext.getDrawable(R.drawable.green_s_5r)
                selectTag.visibility = View.GONE
            }
            else -> {
                btAdd.visibility = View.GONE
                itemName.visibility = View.VISIBLE
                lo.visibility = View.VISIBLE
                // Comparing against the current adapter position means only the card at selectP
                // gets the border and tag; any other card is reset, which matters because holders
                // are recycled.
                if (selectP == helper.adapterPosition) {
                    father.background = mContext.getDrawable(R.drawable.green_border_light_s)
                    selectTag.visibility = View.VISIBLE
                } else {
                    father.background = mContext.getDrawable(R.drawable.green_s_5r)
                    selectTag.visibility = View.GONE
                }
            }
        }
        itemName.text = item.REAL_NAME
        itemAge.text = item.AGE.toString()
        itemSex.text = when (item.SEX) {
            1 -> "男"
            else -> "女"
        }

    }
}
