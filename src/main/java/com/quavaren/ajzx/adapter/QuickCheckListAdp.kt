/*
 * Fills a quick-check history row with the hospital name, the creation time and a status label; a
 * null name or time shows as empty text.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.QuickCheckHisBean

class QuickCheckListAdp(private val datas:ArrayList<QuickCheckHisBean.Data.Row>):BaseQuickAdapter<QuickCheckHisBean.Data.Row, BaseViewHolder>(R.layout.serlist_quick_list, datas) {
    override fun convert(helper: BaseViewHolder?, item: QuickCheckHisBean.Data.Row?) {
        helper?.setText(R.id.itemInfo, item?.HOS_NAME?:"")
        helper?.setText(R.id.itemTime, item?.CREATE_TIME?:"")

        // STATUS values 0, 1, 2, 3, -1 and -2 map to six fixed labels; any other value, or a null
        // item, leaves the label empty, so STATUS 5 clears itemStatus.
        var status = ""
        if(item?.STATUS==0){
            status = "待支付"
        }else if(item?.STATUS==1){
            status = "待检查"
        }else if(item?.STATUS==2){
            status = "已检查"
        }else if(item?.STATUS==3){
            status = "已完成"
        }else if(item?.STATUS==(-1)){
            status = "已退款"
        } else if(item?.STATUS==(-2)){
            status = "已取消"
        }
        helper?.setText(R.id.itemStatus,status)
    }
}
