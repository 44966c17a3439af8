/*
 * Binds recommendation rows, each a title and a network image, and hides the row divider on the
 * item that the position check treats as last.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.logIt

class TodayTjListAdp(private val datas: ArrayList<RecommendListBean.DataBean>) : BaseQuickAdapter<RecommendListBean.DataBean, BaseViewHolder>(R.layout.fgm_today_tj_listitem, datas) {

    override fun convert(helper: BaseViewHolder?, item: RecommendListBean.DataBean?) {
        helper?.setText(R.id.itemTitle, item?.NS_TITLE)
        helper?.getView<ImageView?>(R.id.itemImg)?.loadNetImage(item?.SMALLIMG)

        logIt("${helper?.adapterPosition}-${datas.size-1}")

        if (helper != null) {
            // Hidden when adapterPosition equals data.size; with 4 items the divider hides at
            // position 4, which is the last item when positions are offset by one.
            helper.setVisible(R.id.dv, if(helper.adapterPosition-1==data.size-1) false else true)
        }
    }
}
