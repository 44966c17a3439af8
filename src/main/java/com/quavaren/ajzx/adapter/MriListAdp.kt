/*
 * Shows MRI records, each row holding a title and a nested vertical list of its image data built
 * with MriListMuddleAdp. A row starts collapsed to its first two entries. Its footer flips isOpen
 * on the item and rebinds the whole list, so the nested list is rebuilt at the new length. Clicks
 * inside a nested list reach callBack as the outer row position plus the inner position.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.MRIListBean

class MriListAdp(datas: ArrayList<MRIListBean.Data>) :
    BaseQuickAdapter<MRIListBean.Data, BaseViewHolder>(R.layout.lab_list_item, datas) {
    private val datas: ArrayList<MRIListBean.Data> = datas
    var callBack: OnClickCallBack? = null


    override fun convert(helper: BaseViewHolder?, item: MRIListBean.Data?) {

        helper?.setText(R.id.itemName, item?.imgName)

        val chatListView = helper?.getView<RecyclerView>(R.id.lvDetails)


        // A null imgData is replaced on the item itself, so later binds and any other holder of
        // the item see an empty list.
        if (item?.imgData == null) {
            item?.imgData = ArrayList()
        }

        // Clicks on the more-info view go to the adapter's child-click listener, not to callBack.
        helper?.addOnClickListener(R.id.tvMoreInfo)

        if (item?.imgData?.isNotEmpty() == true) {
            chatListView?.visibility = View.VISIBLE
        } else {
            chatListView?.visibility = View.GONE
        }

        var list = ArrayList<MRIListBean.Data.ImgData>()

      
        if (item != null) {
            item.imgData?.let {
                // Collapsed rows show only the first two entries
                if (item.isOpen) {
                    list.addAll(it)
                } else {
                    // With five entries, a collapsed row shows two and an open row shows all five.
                    list.addAll(it.take(2))
                }
                // A new inner adapter and footer are made on every bind, so footer state starts
                // fresh each time and footers never pile up.
                var adp = MriListMuddleAdp(list)
                chatListView?.adapter = adp
                val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                chatListView?.layoutManager = layoutManager

                adp.setOnItemClickListener { adapter, view, position ->
                    callBack?.click(helper?.adapterPosition ?: 0, position)
                }

                // The inner adapter's callback passes its first argument on as the inner position.
                adp.callBack = object : OnClickCallBack {
                    override fun click(outP: Int, insideP: Int) {
                        callBack?.click(helper?.adapterPosition ?: 0, outP)
                    }
                }

                var footV =
                    LayoutInflater.from(mContext).inflate(R.layout.lo_more, null)
                if (item.isShowMore) {
                    adp?.addFooterView(footV)
                } else {
                    adp?.removeAllFooterView()
                }

                if (item.isOpen) {
                    footV?.findViewById<TextView>(R.id.tv)?.text = "收起"
                    footV?.findViewById<ImageView>(R.id.tagView)?.rotation = 180f

                } else {
                    footV?.findViewById<TextView>(R.id.tv)?.text = "展开"
                    footV?.findViewById<ImageView>(R.id.tagView)?.rotation = 0f

                }

                footV.setOnClickListener {
                    item.isOpen = !item.isOpen
                    notifyDataSetChanged()
                }
            }

        }
    }


    interface OnClickCallBack {
        fun click(outP: Int, insideP: Int)
    }


}
