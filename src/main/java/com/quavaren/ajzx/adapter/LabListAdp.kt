/*
 * Binds each lab test group as a name plus a nested RecyclerView of its entries, collapsed to the
 * first two unless the group is open. A footer flips the group's isOpen flag and rebinds all rows,
 * and clicks from the nested list are passed up through callBack as an outer and an inner
 * position.
 */
package com.quavaren.ajzx.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.LabListBean

/**
 * 实验室检查项目列表适配器
 */
class LabListAdp(private val datas: ArrayList<LabListBean.Data>) :
    BaseQuickAdapter<LabListBean.Data, BaseViewHolder>(R.layout.lab_list_item, datas) {
    var callBack: OnClickCallBack? = null

    interface OnClickCallBack {
        fun click(outP: Int, insideP: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: LabListBean.Data?) {
        helper?.setText(R.id.itemName,item?.labInsName)
        val rv = helper?.getView<RecyclerView>(R.id.rv)
        // A null list is replaced with an empty one, so the block below still runs and binds an
        // empty nested adapter.
        if (item?.labInsItemList==null){
            item?.labInsItemList= arrayListOf()
        }
        val mDatas = arrayListOf<LabListBean.Data.LabInsListItem>()
        if (item?.labInsItemList.isNullOrEmpty()){
            rv?.visibility=View.GONE
        }else{
            rv?.visibility=View.VISIBLE
        }
        //前2个
        item?.labInsItemList?.also { its ->
            if (item.isOpen) {
                mDatas.addAll(its)
            }else{
                val buff= arrayListOf<LabListBean.Data.LabInsListItem>()
                // Collapsed groups keep only indices 0 and 1; a group of 5 entries shows 2 until
                // opened.
                its.forEachIndexed { index, labInsListItem ->
                    if (index<2){
                        buff.add(labInsListItem)
                    }
                }
                mDatas.addAll(buff)
            }
            // A new nested adapter and footer are created on every bind, so footer text and arrow
            // are set again from the item each time.
            var adapter = LabListMuddleAdp(mDatas)
            rv?.adapter=adapter
            rv?.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
            adapter.setOnItemClickListener { adapter, view, position ->
                callBack?.click(helper?.adapterPosition?:0,position)
            }
            // The nested adapter's own callback reports outP, which is forwarded here as the inner
            // position with this row's position as the outer one; its insideP is not used.
            adapter.callBack = (object :OnClickCallBack{
                override fun click(outP: Int, insideP: Int) {
                    callBack?.click(helper?.adapterPosition?:0,outP)
                }
            })
            var footv=LayoutInflater.from(mContext).inflate(R.layout.lo_more,null)
            //加载数据可展开
            if (item.isShowMore){
                adapter.addFooterView(footv)
            }else{
                adapter.removeAllFooterView()
            }
            if (item.isOpen){//展开的
                footv.findViewById<TextView>(R.id.tv).text="收起"
                footv.findViewById<ImageView>(R.id.tagView).rotation=180f
            }else{
                footv.findViewById<TextView>(R.id.tv).text="展开"
                footv.findViewById<ImageView>(R.id.tagView).rotation=0f
            }
            // Flipping isOpen on the data item and refreshing makes convert rebuild the nested
            // list with either all entries or the first two.
            footv.setOnClickListener {
                item.isOpen = !item.isOpen
                notifyDataSetChanged()
            }
        }
    // Registers itemName as a child click target so the owner's child click listener receives taps
    // on the group name.
    helper?.addOnClickListener(R.id.itemName)
    }
}
