/*
 * Renders the sections of a surgery form, each a titled row with a nested vertical list of its
 * values. The section's item type, 1 or 2, picks which child adapter builds that list.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

class AddSurgeryFirstAdp(private val datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate>) : BaseMultiItemQuickAdapter<AddSurgeryInfoBean.Data.ViewDate, BaseViewHolder>(datas) {
    init {
        // Both types use one layout and differ only in the child adapter set in convert.
        addItemType(1, R.layout.add_surgery_first_item)
        addItemType(2, R.layout.add_surgery_first_item)
    }
    override fun convert(helper: BaseViewHolder?, item: AddSurgeryInfoBean.Data.ViewDate?) {
        when(helper?.itemViewType){
            1->{
                helper.setText(R.id.itemTitle,item?.typeName)
                val rv = helper.getView<RecyclerView>(R.id.rv)
                // A null typeValue makes convert return here, leaving the title set but not
                // replacing the nested adapter on a recycled row.
                val adp = AddSurgeryChildAdp(item?.typeValue ?: return)
                rv.adapter = adp
                // A new child adapter and layout manager are made on every bind, so nested list
                // state does not carry over when rows are recycled.
                rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            }
            2->{
                helper.setText(R.id.itemTitle,item?.typeName)
                val rv = helper.getView<RecyclerView>(R.id.rv)
                val adp = AddSurgerySecAdp(item?.typeValue ?: return)
                rv.adapter = adp
                rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            }
        }


    }

}
