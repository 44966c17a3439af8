/*
 * Shows patient recommendations as a plain list, binding only each entry's NS_TITLE into
 * itemTitle.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.RecommendListBean

/**
 * 患者推荐adp
 */

class HealRecomendListAdp(private val datas: ArrayList<RecommendListBean.DataBean>) :
    BaseQuickAdapter<RecommendListBean.DataBean, BaseViewHolder>(R.layout.fgm_heal_tj_list_item, datas){

    override fun convert(helper: BaseViewHolder?, item: RecommendListBean.DataBean?) {
        helper?.setText(R.id.itemTitle,item?.NS_TITLE)
    }
}
