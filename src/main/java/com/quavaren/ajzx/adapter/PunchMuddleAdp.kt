/*
 * Shows each exam group as a row holding its own vertical RecyclerView of punctureExamItem
 * entries, drawn by PunchListInnerAdp. A tap on any inner entry reaches the owning screen through
 * callBack as the outer row's position, and the inner index is dropped.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.PunchListBean

class PunchMuddleAdp(private val datas:ArrayList<PunchListBean.Data.PunctureExamItem>):BaseQuickAdapter<PunchListBean.Data.PunctureExamItem, BaseViewHolder>(R.layout.lab_list_muddle_item, datas) {

    var callBack:PunchListAdp.OnClickCallBack?= null

    override fun convert(helper: BaseViewHolder?, item: PunchListBean.Data.PunctureExamItem?) {

        val list = helper?.getView<RecyclerView>(R.id.list)

        // A null inner list is replaced on the item itself with an empty ArrayList, so the nested
        // list still gets an adapter.
        if(item?.punctureExamItem==null){
            item?.punctureExamItem = ArrayList()
        }

        item?.punctureExamItem?.let {
            val adp = PunchListInnerAdp(it)
            list?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            list?.adapter = adp
            adp.setOnItemClickListener(object :OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                    // Position falls back to 0 only when helper is null; the second argument is
                    // always 1.
                    callBack?.click(helper?.adapterPosition ?: 0, 1)
                }
            })

        }

        helper?.addOnClickListener(R.id.list)
    }
}
