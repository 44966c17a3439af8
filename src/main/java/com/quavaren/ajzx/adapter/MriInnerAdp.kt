/*
 * Binds MRI image items of two kinds, with each item's type picking the layout registered in init.
 * Type 1 is a title row showing "name:value" in one text, and type 2 shows name and value in
 * separate texts.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.MRIListBean

class MriInnerAdp(datas: ArrayList<MRIListBean.Data.ImgData.ImgItem>) :
    BaseMultiItemQuickAdapter<MRIListBean.Data.ImgData.ImgItem, BaseViewHolder>(datas) {
    private val datas: ArrayList<MRIListBean.Data.ImgData.ImgItem> = datas

    init {
        addItemType(1, R.layout.lablist_inner_title)
        addItemType(2, R.layout.lablist_inner_item)
    }

    override fun convert(helper: BaseViewHolder?, item: MRIListBean.Data.ImgData.ImgItem?) {
        when (helper?.itemViewType) {
            1 -> {
                helper?.setText(R.id.itemName, "${item?.itemName}:${item?.itemValue}")
            }
            2 -> {
                // toString turns a null name or value into the text "null" instead of leaving the
                // view empty.
                helper?.setText(R.id.itemName, item?.itemName.toString())

                helper?.setText(R.id.itemValue,item?.itemValue.toString())
            }
        }

    }

}
