/*
 * Builds the today screen as a multi-type list, with each type constant from TodayMultiBean mapped
 * to its own layout. In convert, only todayTj rows are changed: their nested RecyclerView gets a
 * vertical LinearLayoutManager. illManager rows keep their inflated layout, and todayBanner rows
 * match no branch.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.TodayMultiBean

class TodayListAdp(private val datas: ArrayList<TodayMultiBean>) :
        BaseMultiItemQuickAdapter<TodayMultiBean, BaseViewHolder>(datas) {

    init {
        addItemType(TodayMultiBean.illManager, R.layout.fgm_today_illmanager)
        addItemType(TodayMultiBean.todayBanner, R.layout.fgm_today_banner)
        addItemType(TodayMultiBean.todayTj, R.layout.fgm_today_tj_item)
    }

    override fun convert(helper: BaseViewHolder, item: TodayMultiBean?) {

        val dd=ArrayList<String>()
        for (i in 0..2) {dd.add("1")}

        val view = helper.itemView
        when(helper.itemViewType){

            TodayMultiBean.illManager->{}

            TodayMultiBean.todayTj->{
                // Runs on every bind of a todayTj row and replaces any earlier layout manager;
                // findViewById returns null if the layout lacks R.id.listView, and the next
                // assignment then throws.
                val re=view.findViewById<RecyclerView>(R.id.listView)
                val gridLayoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                re.layoutManager = gridLayoutManager
            }

        }
    }
}
