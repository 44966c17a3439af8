/*
 * Binds offline reservation rows: every row gets the same fixed title "名医面对面" and status "已预约",
 * while the address and reservation date come from the item, with null shown as empty text.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.OffLineListBean

class OfflinListAdp(private val datas:ArrayList<OffLineListBean.Data.Row>) :
    BaseQuickAdapter<OffLineListBean.Data.Row, BaseViewHolder>(R.layout.serlist_quick_list,datas){
    override fun convert(helper: BaseViewHolder?, item: OffLineListBean.Data.Row?) {
        helper?.setText(R.id.itemName,"名医面对面")
        helper?.setText(R.id.itemContent,item?.ADDRESS?:"")
        helper?.setText(R.id.itemTime,item?.RESERVATION_DATE?:"")
        helper?.setText(R.id.itemStatus,"已预约")
    }


}
