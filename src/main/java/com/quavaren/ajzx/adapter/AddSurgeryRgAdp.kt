/*
 * Renders a single-choice list of Options in which the tapped row becomes the only one with
 * isSelect 1, then reports the change through notiCallBack and redraws every row so each icon
 * follows isSelect.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean.Data.ViewDate.TypeValue.Options

//单选的适配器
class AddSurgeryRgAdp(private val datas:ArrayList<Options>) :
    BaseQuickAdapter<Options, BaseViewHolder>(R.layout.addsurgery_child_rg_item, datas){

    var notiCallBack : NotiCallBack ?= null


    override fun convert(helper: BaseViewHolder?, item: Options?) {
        //选中图标更改
        helper?.getView<ImageView>(R.id.itemSelect)?.setImageResource(
            if(item?.isSelect == 1) R.mipmap.surgery_selected else R.mipmap.surgery_select_normal)

        //名字
        helper?.setText(R.id.itemName, item?.optionsName)

        //点击监听
        helper?.itemView?.setOnClickListener {
            //选中变
            datas.forEachIndexed { i, _ ->
                if (i == helper.adapterPosition){
                    // Writes go into the datas list passed to the constructor, so the caller's
                    // Options objects hold the selection afterwards.
                    datas[i].isSelect = 1
                }else{
                    datas[i].isSelect = 0
                }
            }

            //回调

            notiCallBack?.callBack()

            // The callback runs before the redraw, so a listener reading datas already sees the
            // new selection.
            notifyDataSetChanged()
        }


    }


    /**
     * The owner gets no arguments and must read isSelect from the list itself.
     */
    interface NotiCallBack{
        fun callBack()
    }


}
