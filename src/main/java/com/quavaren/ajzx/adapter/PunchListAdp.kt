/*
 * Lists punch exams as cards, each holding a nested list of exam items. A collapsed card shows
 * only its first two entries. The expanded state is stored on the item's isOpen, and the footer
 * toggles it and rebinds the whole list. Clicks in a nested list reach callBack as the outer card
 * position plus an inner position.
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
import com.quavaren.ajzx.javabean.PunchListBean

class PunchListAdp(private val datas : ArrayList<PunchListBean.Data>)
    : BaseQuickAdapter<PunchListBean.Data,BaseViewHolder>(R.layout.lab_list_item,datas)
    {

    /**
     * The owner sets this. While it is null, nested clicks are ignored.
     */
    var callBack:OnClickCallBack? = null
    override fun convert(helper: BaseViewHolder?, item: PunchListBean.Data?) {
        helper?.setText(R.id.itemName,item?.punctureExamName)
        val view = helper?.getView<RecyclerView>(R.id.recy)
        // A null item list is replaced with an empty one, so the card hides its nested list
        // instead of failing.
        if (item?.punctureExamItemList == null) item?.punctureExamItemList = ArrayList()
        val dataSource = ArrayList<PunchListBean.Data.PunctureExamItem>()
        if (item?.punctureExamItemList.isNullOrEmpty()) {
            view?.visibility = View.GONE
        }else view?.visibility = View.VISIBLE
        item?.punctureExamItemList?.let {
            // 收起时只显示前两项
            if (item.isOpen) dataSource.addAll(it)
            else{
                // When collapsed, five items show as two. Lists with two or fewer items show in
                // full.
                dataSource.addAll(it.take(2))
            }
            PunchMuddleAdp(dataSource).let {
                view?.adapter = it
                view?.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                // If helper is null the outer position falls back to 0.
                it.setOnItemClickListener { adapter, view, position ->
                    callBack?.click(helper?.adapterPosition?:0,position)
                }
                // The nested adapter's outP is passed on here as the inner position, and its
                // insideP is dropped.
                it.callBack = object : OnClickCallBack{
                    override fun click(outP: Int, insideP: Int) {
                        callBack?.click(helper?.adapterPosition?:0,outP)
                    }
                }
                // A new footer is inflated on every bind, and it is added only when isShowMore is
                // true. isShowMore is separate from isOpen.
                val loadMore = LayoutInflater.from(mContext).inflate(R.layout.lo_more,null)
                if (item.isShowMore) it.addFooterView(loadMore)
                else it.removeAllFooterView()
                if (item.isOpen){
                    loadMore.findViewById<TextView>(R.id.tv).text = "收起"
                    loadMore.findViewById<ImageView>(R.id.tagView).rotation = 180f
                }else {
                    loadMore.findViewById<TextView>(R.id.tv).text = "展开"
                    loadMore.findViewById<ImageView>(R.id.tagView).rotation = 0f
                }
                // Toggling isOpen and refreshing every row rebuilds dataSource with either two
                // items or all items.
                loadMore.setOnClickListener {
                    item.isOpen = !item.isOpen
                    notifyDataSetChanged()
                }
            }
        }
        // Taps on the card go to the base adapter's child click listener.
        helper?.addOnClickListener(R.id.card)
    }

    /**
     * outP is the outer card position, and insideP is a position inside that card's nested list.
     */
    interface OnClickCallBack {
        fun click(outP:Int,insideP:Int)
    }
}
