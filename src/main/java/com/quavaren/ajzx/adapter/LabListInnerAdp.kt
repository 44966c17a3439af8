/*
 * Renders lab test entries in one of two layouts chosen by each entry's item type: type 1 as a
 * single title line and type 2 as a separate name and value.
 */
package com.quavaren.ajzx.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.LabListBean

/**
 * 实验室检查项目内部嵌套适配器
 */
class LabListInnerAdp(private val datas: ArrayList<LabListBean.Data.LabInsListItem.LabInsItem>) :
    BaseMultiItemQuickAdapter<LabListBean.Data.LabInsListItem.LabInsItem, BaseViewHolder>(datas) {
    init {
        addItemType(1,R.layout.lablist_inner_title)
        addItemType(2,R.layout.lablist_inner_item)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: LabListBean.Data.LabInsListItem.LabInsItem?) {
        when(helper?.itemViewType){
            1->{
                // Title rows join name and value into one text as name:value, and a null field is
                // printed as the text null.
                helper?.setText(R.id.itemName,"${item?.itemName}:${item?.itemValue}")
            }
            2->{
                helper?.setText(R.id.itemName,"${item?.itemName}")
                helper?.setText(R.id.itemValue,"${item?.itemValue}")
            }
            else->{}
        }
    }
}
