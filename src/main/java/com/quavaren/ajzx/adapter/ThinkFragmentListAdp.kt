/*
 * Lists music entries, showing a 1-based number and MUSIC_NAME on each row, and reports row taps
 * to the given click callback.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.fragment.ThinkFragment
import com.quavaren.ajzx.javabean.ThinkListBean

class ThinkFragmentListAdp(datas: ArrayList<ThinkListBean.Data>,private  val onClick: CouponListAdp.OnCouponClick) : BaseQuickAdapter<ThinkListBean.Data, BaseViewHolder>(R.layout.fgm_think_listitem, datas) {
    override fun convert(helper: BaseViewHolder, item: ThinkListBean.Data?) {
        helper.setText(R.id.itemNum,(helper.adapterPosition+1).toString())
        helper.setText(R.id.itemName,item?.MUSIC_NAME)
        helper.itemView.setOnClickListener {
            // Passes 0 and the row position to the callback, then sets the shared static
            // ThinkFragment.isPlaying flag.
            onClick.click(0,helper.adapterPosition)
            ThinkFragment.isPlaying = true
        }
    }
}
