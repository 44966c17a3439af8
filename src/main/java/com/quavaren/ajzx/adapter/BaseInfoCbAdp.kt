/*
 * Shows each check option as its name next to a yes or no icon.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

/**
 * 包含checkbox的列表适配器
 */
class BaseInfoCbAdp(private val datas:ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean>):
    BaseQuickAdapter<AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean,BaseViewHolder>(R.layout.add_i131_cb_item,datas){
    override fun convert(helper: BaseViewHolder?, item: AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean?) {
        val iv = helper?.getView<ImageView>(R.id.tagIcon)
        // Only isCheck 1 counts as checked, and 0, any other value or a null item shows ill_no.
        // Setting an icon in both branches keeps recycled rows from showing the old icon.
        if(item?.isCheck == 1){
            iv?.setImageResource(R.mipmap.ill_yes)
        }else{
            iv?.setImageResource(R.mipmap.ill_no)
        }
        helper?.setText(R.id.itemName,item?.checkName)
    }
}
