/*
 * Renders base-info sections as a multi-type list in which each section hosts its own vertical
 * RecyclerView of BaseInfoChildAdp rows built from typeValue. The view type reported by each
 * ViewDate picks the layout. Type 1 has no title, and types 2 through 7 share one titled layout
 * whose itemTitle shows typeName.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

/**
 * 基础信息列表适配器
 */
class BaseInfoAdp(private val datas:ArrayList<AddSurgeryInfoBean.Data.ViewDate>):
    BaseMultiItemQuickAdapter<AddSurgeryInfoBean.Data.ViewDate,BaseViewHolder>(datas){
    /**
     * Only types 1 to 7 have layouts registered here, and types 2 to 7 all map to the same titled
     * layout.
     */
    init {
        addItemType(1,R.layout.baseinfo_first_item_notitle)
        addItemType(2,R.layout.base_info_first_withtitle)
        addItemType(3,R.layout.base_info_first_withtitle)
        addItemType(4,R.layout.base_info_first_withtitle)
        addItemType(5,R.layout.base_info_first_withtitle)
        addItemType(6,R.layout.base_info_first_withtitle)
        addItemType(7,R.layout.base_info_first_withtitle)
    }

    /**
     * Each bind creates a new child adapter and layout manager for the nested list. If typeValue
     * is null, the let is skipped and a recycled RecyclerView keeps its earlier adapter and rows.
     */
    override fun convert(helper: BaseViewHolder?, item: AddSurgeryInfoBean.Data.ViewDate?) {
        if(helper?.itemViewType == 1){
            val rv = helper?.getView<RecyclerView>(R.id.rv_1)
            item?.typeValue?.let {
                val base1Adp = BaseInfoChildAdp(it)
                // This branch uses !! on the nested list, so the untitled layout must contain
                // rv_1. The titled branch uses safe calls instead.
                rv!!.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                rv.adapter = base1Adp
            }
        }else{
            helper?.setText(R.id.itemTitle,item?.typeName)
            val rv = helper?.getView<RecyclerView>(R.id.rv_1)
            item?.typeValue?.let {
                val base1Adp = BaseInfoChildAdp(it)
                rv?.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                rv?.adapter = base1Adp
            }
        }
    }
}
