/*
 * Binds each string to a row, showing it after a fixed label, so "3" becomes "剩余次数3".
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R

class  MydocFucadp(private val datas: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.mydoc_fuction_item,datas){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.left,"剩余次数"+item)
    }
}
