/*
 * Binds each medicine reminder row: the name goes to itemName, and the row's time list is shown in
 * a nested three-column grid through ReminDetailListAdp.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.MyInfoBean

class RemindListAdp(private val datas:ArrayList<MyInfoBean.DataBean.RemindBean>):BaseQuickAdapter<MyInfoBean.DataBean.RemindBean, BaseViewHolder>(R.layout.fgm_today_remind_list_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: MyInfoBean.DataBean.RemindBean?) {

        val timesRv = helper?.getView<RecyclerView>(R.id.timeList)
        // The cast requires getTIMES() to return an ArrayList, so a null item or list throws here;
        // seven times fill three grid rows.
        timesRv?.adapter = ReminDetailListAdp(item?.getTIMES() as ArrayList<MyInfoBean.DataBean.RemindBean.TIMESBean>)
        timesRv?.layoutManager = GridLayoutManager(mContext, 3)

        helper?.setText(R.id.itemName, item?.getMEDICANTNAME())

    }
}
