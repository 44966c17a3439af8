/*
 * Binds each OtherExamItem to lab_list_muddle_item and fills its nested RecyclerView with an
 * OtherListInnerAdp over the item's otherExamItem list. A click on any inner row is reported
 * through callBack, with this row's position as the first argument.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.OtherListBean

class OtherMuddleAdp(private val datas: ArrayList<OtherListBean.Data.OtherExamItem>) : BaseQuickAdapter<OtherListBean.Data.OtherExamItem, BaseViewHolder>(R.layout.lab_list_muddle_item, datas) {
    var callBack: OtherListAdp.OnClickCallBack? = null
    override fun convert(helper: BaseViewHolder?, item: OtherListBean.Data.OtherExamItem?) {
        val listView = helper?.getView<RecyclerView>(R.id.listView)
        // A null list is swapped for an empty one, so the nested adapter is still set and the view
        // shows no rows.
        item?.otherExamItem = item?.otherExamItem ?: ArrayList()
        item?.otherExamItem?.let { otherExamItem ->
            val adp = OtherListInnerAdp(otherExamItem)
            listView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            listView?.adapter = adp
            adp.setOnItemClickListener { adapter, view, position ->
                callBack?.click(helper?.adapterPosition ?: 0, 1)
            }
        }
        helper?.addOnClickListener(R.id.listView)
    }
}
