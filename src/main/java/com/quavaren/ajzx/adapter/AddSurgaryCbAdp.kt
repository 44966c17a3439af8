/*
 * Shows surgery check options in the shared checkbox row layout and lets the user flip them. A tap
 * writes the new isCheck straight into the list passed in and redraws, so the caller's list always
 * holds the current selection.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

class AddSurgaryCbAdp(private val datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean>)
    : BaseQuickAdapter<AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean, BaseViewHolder>(R.layout.add_i131_cb_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: AddSurgeryInfoBean.Data.ViewDate.TypeValue.CheckValueBean?) {
        val ic = helper?.getView<ImageView>(R.id.tagIcon)

        if (item?.isCheck == 1){
            ic?.setImageResource(R.mipmap.ill_yes)
        }else{
            ic?.setImageResource(R.mipmap.ill_no)
        }
        helper?.setText(R.id.itemName, item?.checkName)
        // Toggle the checked state of the tapped item
        helper?.itemView?.setOnClickListener {
            // The position is read at tap time rather than at bind time, so it matches the row's
            // current place. Any value other than 1 becomes 1, and 1 becomes 0.
            if (datas[helper?.adapterPosition!!].isCheck == 1){
                datas[helper?.adapterPosition!!].isCheck = 0
            }else{
                datas[helper?.adapterPosition!!].isCheck = 1
            }
            notifyDataSetChanged()
        }


    }

}
