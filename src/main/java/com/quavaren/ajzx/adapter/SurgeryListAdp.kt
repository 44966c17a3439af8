/*
 * Renders each surgery record as a row with a nested vertical list of its items, setting a new
 * SurgeryListChildAdp and layout manager on every bind.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.SurgeryListBean

class SurgeryListAdp(datas: ArrayList<SurgeryListBean.Data>) : BaseQuickAdapter<SurgeryListBean.Data, BaseViewHolder>(R.layout.surgery_list_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: SurgeryListBean.Data?) {
        val list = helper?.getView<RecyclerView>(R.id.itemList)
        item?.let {
            // A null itemList becomes an empty list stored back on the item.
            if (item.itemList == null){
                item.itemList = ArrayList()
            }
        }
        item?.itemList?.let {
            val adp = SurgeryListChildAdp(it)
            list?.setAdapter(adp)
            list?.setLayoutManager(LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false))
            // Child taps are reported through this adapter's own listener as a tap on the outer
            // row, passing the nested list as the view.
            adp.setOnItemClickListener { adapter, view, position ->
                onItemClickListener.onItemClick(this,list,helper?.adapterPosition?:0)
            }
        }

    }
}
