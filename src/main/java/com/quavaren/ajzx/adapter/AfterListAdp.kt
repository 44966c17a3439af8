/*
 * Binds each row into scar_repair_item, showing its yTime and a fixed status label that does not
 * depend on the row's data.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AfterListBean

/**
 * 列表适配器
 */
class AfterListAdp(private val datas:ArrayList<AfterListBean.Data.Row>):
    BaseQuickAdapter<AfterListBean.Data.Row,BaseViewHolder>(R.layout.scar_repair_item,datas){
    override fun convert(helper: BaseViewHolder?, item: AfterListBean.Data.Row?) {
        // A null item or a null yTime writes an empty string, which clears the time left by the
        // row this view showed before.
        helper?.setText(R.id.itemTimeUnit,item?.yTime ?:"")
        helper?.setText(R.id.itemStatus,"已预约")
    }
}
