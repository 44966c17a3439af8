/*
 * Renders OtherExamItem_2 entries in two layouts chosen by item type. Type 1 shows a single
 * "name:value" title line, and type 2 shows the name and value in separate views.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.OtherListBean

class OtherListInnerAdp(private val datas: ArrayList<OtherListBean.Data.OtherExamItem.OtherExamItem_2>) : BaseMultiItemQuickAdapter<OtherListBean.Data.OtherExamItem.OtherExamItem_2, BaseViewHolder>(datas) {

    init { addItemType(1, R.layout.lablist_inner_title)
        addItemType(2, R.layout.lablist_inner_item)
    }
    /**
     * Any other view type leaves the holder untouched, and null fields show as the text "null"
     * through the string templates.
     */
    override fun convert(helper: BaseViewHolder?, item: OtherListBean.Data.OtherExamItem.OtherExamItem_2?) {
        when(helper?.itemViewType) {
            1 -> helper?.setText(R.id.itemName, "${item?.itemName}:${item?.itemValue}")
            2 -> {
                helper?.setText(R.id.itemName, "${item?.itemName}")
                helper?.setText(R.id.itemValue, "${item?.itemValue}")
            }
        }
    }
}
