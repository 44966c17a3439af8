/*
 * Binds each health-plan category as a titled block. Each block holds a nested list built by
 * FgmHealListItemAdp from that category's rows. The two attach hooks hand view type 2 to
 * FullSpanUtil so category blocks are laid out across the whole span.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.FullLinearLayout
import com.quavaren.ajzx.javabean.HealCatListBean
import com.quavaren.ajzx.javabean.HealCatDetailBean2
import com.oubowu.stickyitemdecoration.FullSpanUtil

/**
 * 健康计划adp
 */
class FgmHealthListAdp(private val datas: ArrayList<HealCatListBean.DataBean>) :
    BaseQuickAdapter<HealCatListBean.DataBean, BaseViewHolder>(R.layout.fgm_health_list_item, datas) {

    override fun convert(helper: BaseViewHolder?, item: HealCatListBean.DataBean?) {

        helper?.setText(R.id.itemTitle, item?.COLUMN_NAME)
        val view = helper?.getView<RecyclerView>(R.id.itemList)
        // The item must be non-null and its value must be an ArrayList of HealCatDetailBean2 rows.
        // Otherwise the !! or the cast throws during binding.
        val list = item!!.value as ArrayList<HealCatDetailBean2.Data.Row>
        val adp = FgmHealListItemAdp(list)
        view!!.adapter = adp
        // Each bind sets a new adapter and a new FullLinearLayout, so a recycled view never keeps
        // the previous category's rows.
        view.layoutManager = FullLinearLayout(mContext, LinearLayoutManager.VERTICAL, false)
    }

    //防止整个item被拆分
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The same view type 2 is passed here and in onViewAttachedToWindow, so both hooks treat
        // the same rows as full-span.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 2)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(holder, this, 2)
    }
}
