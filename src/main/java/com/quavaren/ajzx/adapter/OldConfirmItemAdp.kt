/*
 * Binds each TempBean in the confirm order list, showing its name and contentS fields in the row's
 * two text views.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.TempBean

class OldConfirmItemAdp(private val datas: ArrayList<TempBean>) : BaseQuickAdapter<TempBean, BaseViewHolder>(R.layout.confirm_order_item,datas) {
    override fun convert(helper: BaseViewHolder?, item: TempBean?) {
        helper?.setText(R.id.itemName,item?.name)
        helper?.setText(R.id.itemContent,item?.contentS)
    }
}
