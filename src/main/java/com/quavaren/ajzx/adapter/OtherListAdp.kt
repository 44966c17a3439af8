/*
 * Binds each OtherListBean.Data row to its name and a nested RecyclerView run by an OtherMuddleAdp
 * over the row's otherExamItemList. Collapsed rows show at most two entries, and a footer toggles
 * isOpen and redraws the list. Clicks from the nested adapters reach callBack as (outer row
 * position, inner position).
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
import com.quavaren.ajzx.javabean.OtherListBean

/**
 * 其它检查适配器
 */
class OtherListAdp(private val datas: ArrayList<OtherListBean.Data>) : BaseQuickAdapter<OtherListBean.Data, BaseViewHolder>(R.layout.lab_list_item, datas) {
    interface OnClickCallBack { fun click(outP: Int, insideP: Int) }
    var callBack: OnClickCallBack? = null

    override fun convert(helper: BaseViewHolder?, item: OtherListBean.Data?) {
        helper?.setText(R.id.itemName, item?.otherExamName)
        val listView = helper?.getView<RecyclerView>(R.id.listView)
        // A null list becomes an empty one, so the nested block below still runs for rows that
        // have no entries.
        item?.otherExamItemList = item?.otherExamItemList ?: ArrayList()
        // This is true for a null or empty list, which hides the nested list.
        if (item?.otherExamItemList?.isEmpty() != false) {
            listView?.visibility = View.GONE
        } else {
            listView?.visibility = View.VISIBLE
        }
        val list = ArrayList<OtherListBean.Data.OtherExamItem>()
        // When collapsed, filterIndexed keeps indices 0 and 1, so a row with five entries shows
        // two.
        item?.otherExamItemList?.let { otherExamItemList ->
            if (item.isOpen) { list.addAll(otherExamItemList) }
            else { list.addAll(otherExamItemList.filterIndexed { index, otherExamItem ->  index  < 2}) }
            val adp = OtherMuddleAdp(list)
            listView?.adapter = adp
            listView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            // A direct tap passes the tapped middle-row position as the inner index, and a null
            // holder gives outer position 0.
            adp.setOnItemClickListener { adapter, view, position ->
                callBack?.let { it.click(helper?.adapterPosition ?: 0, position) } }
            // A tap deeper in passes the middle-row position on as the inner index.
            adp.callBack = object : OnClickCallBack {
                override fun click(outP: Int, insideP: Int) {
                    callBack?.let { it.click(helper?.adapterPosition ?: 0, outP) }
                }
            }

            // A footer is inflated on every bind and attached only when isShowMore is set.
            val view2 = LayoutInflater.from(mContext).inflate(R.layout.lo_more, null)
            if (item.isShowMore) {
                adp.addFooterView(view2)
            } else {
                adp.removeAllFooterView()
            }
            if (item.isOpen){
                view2.findViewById<TextView>(R.id.tv).setText("收起")
                view2.findViewById<ImageView>(R.id.tagView).rotation = 180f
            } else {
                view2.findViewById<TextView>(R.id.tv).setText("展开")
                view2.findViewById<ImageView>(R.id.tagView).rotation = 0f
            }
            view2.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // notifyDataSetChanged rebinds every row, which rebuilds the nested list with
                    // either all entries or the first two.
                    item?.run { this.isOpen = !this.isOpen }
                    notifyDataSetChanged()
                }
            })
        }
        helper?.addOnClickListener(2131296349)
    }
}
