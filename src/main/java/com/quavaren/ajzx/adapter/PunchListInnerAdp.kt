/*
 * Shows inner exam items in two layouts: a title row with the name and value joined in one text,
 * and a row with the name and value in separate views.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.PunchListBean

class PunchListInnerAdp(private val datas:ArrayList<PunchListBean.Data.PunctureExamItem.PunctureExamItem_2>)
    :BaseMultiItemQuickAdapter<PunchListBean.Data.PunctureExamItem.PunctureExamItem_2,BaseViewHolder>(datas) {
        init {
            addItemType(1,R.layout.lablist_inner_title)
            addItemType(2,R.layout.lablist_inner_item)
        }

    override fun convert(helper: BaseViewHolder?, item: PunchListBean.Data.PunctureExamItem.PunctureExamItem_2?) {
        when(helper?.itemViewType){
            1 -> {
                // A name of A and a value of 5 give A:5. A null value appears as the text null.
                helper.setText(R.id.itemName,"${item?.itemName}:${item?.itemValue}")
            }
            2 -> {
                // toString on a null value gives the text null, so an empty field shows null
                // instead of a blank.
                helper.setText(R.id.itemName,item?.itemName.toString())
                helper.setText(R.id.itemValue,item?.itemValue.toString())
            }
        }
    }
}
