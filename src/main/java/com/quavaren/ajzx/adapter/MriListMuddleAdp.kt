/*
 * Binds each image group of an MRI list by filling a nested vertical RecyclerView with the group's
 * imgItem list through MriInnerAdp. A tap on any inner image is passed to callBack as the outer
 * row's position plus the value 1, so the listener learns which group was tapped but not which
 * image.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.MRIListBean

/**
 * Description:    mri列表中间数据
 */
class MriListMuddleAdp(private val datas: ArrayList<MRIListBean.Data.ImgData>) : BaseQuickAdapter<MRIListBean.Data.ImgData, BaseViewHolder>(R.layout.lab_list_muddle_item, datas) {

    /**
     * Set by the owner of this adapter; while it is null, taps on inner images do nothing.
     */
    var callBack:MriListAdp.OnClickCallBack?=null

    override fun convert(helper: BaseViewHolder?, item: MRIListBean.Data.ImgData?) {
        var labListRight:RecyclerView?=helper?.getView(R.id.labListRight)
        // A null imgItem is replaced on the bean itself, so the inner adapter always gets a list
        // and later binds of the same item reuse that list.
        if (item?.imgItem==null)
            item?.imgItem=ArrayList()
        val imgItem=item?.imgItem
        if (imgItem!=null) {
            // A new inner adapter and layout manager are made on every bind, so a recycled row
            // never keeps a previous group's images.
            var rightAdp=MriInnerAdp(imgItem)
            labListRight?.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
            labListRight?.adapter=rightAdp
            rightAdp.setOnItemClickListener { adapter, view, position ->
                if (callBack!=null){
                    // If helper is null the position falls back to 0.
                    callBack?.click(helper?.adapterPosition?:0,1)
                }
            }
        }

        // Registers the nested list as a child view, so the outer adapter's child click listener
        // can receive its clicks.
        helper?.addOnClickListener(R.id.labListRight)
    }
}
