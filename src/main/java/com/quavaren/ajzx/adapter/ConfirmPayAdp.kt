/*
 * Shows each ConfirmPayBean as a confirmpay_item row, putting its itemName and itemInfo into two
 * text views, with no click handling.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.ConfirmPayBean

class ConfirmPayAdp(private val datas: ArrayList<ConfirmPayBean>) :
    BaseQuickAdapter<ConfirmPayBean, BaseViewHolder>(R.layout.confirmpay_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: ConfirmPayBean?) {
        helper?.setText(R.id.itemName, item?.itemName)
        helper?.setText(R.id.itemInfo, item?.itemInfo)
    }
}
