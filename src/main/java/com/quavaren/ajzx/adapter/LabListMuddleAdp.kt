/*
 * Binds each lab list entry to a row holding a nested vertical RecyclerView that LabListInnerAdp
 * fills from the entry's labInsItem list; a tap on any inner row reaches callBack as the outer
 * row's position plus the value 1.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.LabListBean

class LabListMuddleAdp(private val datas: java.util.ArrayList<LabListBean.Data.LabInsListItem>) : BaseQuickAdapter<LabListBean.Data.LabInsListItem, BaseViewHolder>(R.layout.lab_list_muddle_item, datas) {
    var callBack: LabListAdp.OnClickCallBack? = null
    override fun convert(helper: BaseViewHolder?, item: LabListBean.Data.LabInsListItem?) {
        val inerRv = helper?.getView<RecyclerView>(R.id.innerRv)


        // A null list is replaced on the item itself, so the inner adapter gets a list to show,
        // even an empty one, and later binds reuse that list.
        if (item?.labInsItem == null) {
            item?.labInsItem = ArrayList()
        }
        item?.labInsItem?.let { list ->
            val adp = LabListInnerAdp(list)
            inerRv?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            inerRv?.adapter = adp

            adp.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    // The inner index i is dropped, and if helper is null the position sent is 0.
                    callBack?.click(helper?.adapterPosition ?: 0, 1)
                }

            })
        }

        helper?.addOnClickListener(R.id.innerRv)
    }

}
