/*
 * Binds each row of a report list: the name, the check date after a fixed prefix, and a
 * three-column image grid driven by RemoteDetalImgAdp.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.RemoteReplyOtherImgListBean

class RemoteReplyOtherListAdp(private val datas: ArrayList<RemoteReplyOtherImgListBean>) :
        BaseQuickAdapter<RemoteReplyOtherImgListBean, BaseViewHolder>(R.layout.remote_reply_other_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: RemoteReplyOtherImgListBean?) {
        helper?.setText(R.id.itemName, item?.name)
        // The date goes through a string template, so a null time shows as the text null after the
        // prefix.
        helper?.setText(R.id.itemTime, "检查日期${item?.time}")

        helper?.getView<RecyclerView>(R.id.itemList)?.let { rv ->
            rv.adapter = null
            item?.imgs?.let {
                val adp = RemoteDetalImgAdp(it)
                with(rv) {
                    adapter = adp
                    layoutManager = GridLayoutManager(mContext,3)
                }
            }
        }
    }

}
