/*
 * Shows one reminder time per cell by writing each TIMESBean's take-medicine time into itemTime;
 * RemindListAdp uses it as the nested grid inside each reminder row.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.MyInfoBean

class ReminDetailListAdp(private val datas:ArrayList<MyInfoBean.DataBean.RemindBean.TIMESBean>):BaseQuickAdapter<MyInfoBean.DataBean.RemindBean.TIMESBean, BaseViewHolder>(R.layout.fgm_today_remind_time_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: MyInfoBean.DataBean.RemindBean.TIMESBean?) {
        helper?.setText(R.id.itemTime, item?.getTAKE_MEDICINE_TIME())
    }
}
