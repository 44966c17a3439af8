/*
 * Lays out acupoint names as cells of a three-column grid and sets each cell's margins by its
 * column. Outer edges get 13dp, inner edges 12.5dp, and every cell gets 24.5dp below it.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.javabean.MoxiousBean

class MoxibustionAdapter(datas: ArrayList<MoxiousBean.Data.Acupoint>) : BaseQuickAdapter<MoxiousBean.Data.Acupoint, BaseViewHolder>(R.layout.aty_moxibustion_item2, datas) {
    private val datas: ArrayList<MoxiousBean.Data.Acupoint> = datas


    override fun convert(helper: BaseViewHolder, item: MoxiousBean.Data.Acupoint?) {
        helper.setText(R.id.itemText, item?.ACUPOINT_NAME)
        val itemView = helper.itemView
        val layoutParams = itemView.layoutParams
        // This cast needs the RecyclerView to use a GridLayoutManager; with any other manager it
        // throws.
        val params = layoutParams as GridLayoutManager.LayoutParams

        // Margins depend on the column in the three-column grid
        when ((helper.adapterPosition - 1) % 3) {
            // Position 1 gives 0 (left column), position 2 gives 1 and position 3 gives 2, and
            // neighbouring cells add up to 25dp gaps. Position 0 gives -1 in Kotlin, matches no
            // branch and keeps its old margins.
            0 -> {
                params.setMargins(Utils.dp2px(mContext, 13f), 0, Utils.dp2px(mContext, 12.5f), Utils.dp2px(mContext, 24.5f))
            }
            1 -> {
                params.setMargins(Utils.dp2px(mContext, 12.5f), 0, Utils.dp2px(mContext, 12.5f), Utils.dp2px(mContext, 24.5f))
            }
            2 -> {
                params.setMargins(Utils.dp2px(mContext, 12.5f), 0, Utils.dp2px(mContext, 13f), Utils.dp2px(mContext, 24.5f))
            }

        }
        itemView.layoutParams = params
    }

}
