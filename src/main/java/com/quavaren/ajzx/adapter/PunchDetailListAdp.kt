/*
 * Shows punch detail sections as rows that each hold a nested vertical list, and type 2 rows also
 * show a name header. Each bind builds a new AddSurgeryChildAdp from the row item's itemList.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.PunchDetailBean

class PunchDetailListAdp(private val datas : ArrayList<PunchDetailBean.Data.ViewData>)
    : BaseMultiItemQuickAdapter<PunchDetailBean.Data.ViewData,BaseViewHolder>(datas) {
    init {
            // Type 1 rows contain only the nested list, and type 2 rows add a name above it.
            addItemType(1,R.layout.lo_recy)
            addItemType(2,R.layout.add_surgery_sec)
    }

    override fun convert(helper: BaseViewHolder?, item: PunchDetailBean.Data.ViewData?) {
        when(helper?.itemViewType){
            1 -> {
                val view = helper.getView<RecyclerView>(R.id.recy)
                view.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                // Clearing the adapter first means a recycled row whose item has a null itemList
                // shows no children from an earlier item.
                view.adapter = null
                item?.itemList?.let {
                    AddSurgeryChildAdp(it).let {
                        view.adapter = it
                    }
                }
            }
            2 -> {
                helper.setText(R.id.itemName,item?.name)
                val view = helper.getView<RecyclerView>(R.id.recy)
                view.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                // Same reset as in type 1, so a null itemList leaves this section's list empty.
                view.adapter = null
                item?.itemList?.let {
                    AddSurgeryChildAdp(it).let {
                        view.adapter = it
                    }
                }
            }
        }
    }
}
