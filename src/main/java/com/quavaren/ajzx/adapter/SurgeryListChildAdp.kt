/*
 * Renders a surgery record's items in one of two layouts chosen by item type. Type 1 shows name
 * and value joined in one text, and type 2 shows them in separate views.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.SurgeryListBean

class SurgeryListChildAdp(datas: ArrayList<SurgeryListBean.Data.Item>) : BaseMultiItemQuickAdapter<SurgeryListBean.Data.Item, BaseViewHolder>(datas) {
    init {
        // convert fills only these two registered types.
        addItemType(1,R.layout.surgary_list_time_item)
        addItemType(2,R.layout.surgary_list_info_item)
    }
    override fun convert(helper: BaseViewHolder?, item: SurgeryListBean.Data.Item?) {
        when (helper?.getItemViewType()) {
            1 -> {
                helper?.setText(R.id.itemName,"${item?.itemName}："+"${item?.itemValue}")
            }

            2 -> {
                helper?.setText(R.id.itemName, item?.itemName.toString())
                helper?.setText(R.id.itemValue, item?.itemValue.toString())
            }
        }
    }
}
