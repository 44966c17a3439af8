/*
 * Fills each I131 record row with its creation time, date, dose and absorption rate as plain
 * strings.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.I131ListBean

class I131ListAdp(private val dats:ArrayList<I131ListBean.Data?>):BaseQuickAdapter<I131ListBean.Data?,BaseViewHolder?>(R.layout.fgm_i131_list_item,dats){
    override fun convert(helper: BaseViewHolder?, item: I131ListBean.Data?) {
        // When the item or CREATE_TIME is null, the concatenation shows the literal text "null"
        // after the label.
        helper?.setText(R.id.itemRecTime,"记录时间："+item?.CREATE_TIME)
        // toString on a null value gives "null" here and on the next two lines.
        helper?.setText(R.id.itemHealTime,item?.I131_DATE.toString())
        helper?.setText(R.id.itemWeight,item?.I131_DOSE.toString())
        helper?.setText(R.id.itemSuck,item?.I131_ABSORPTION_RATE.toString())
    }
}
