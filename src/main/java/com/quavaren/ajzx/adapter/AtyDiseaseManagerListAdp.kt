/*
 * Renders each service package with its name, price, description, period label and cover image,
 * plus a tag that is shown only for bought packages.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.glide.GlideUtil
import com.quavaren.ajzx.javabean.ServiceListBean

/**
 * 病情管理-->服务列表-->列表适配器
 */
class AtyDiseaseManagerListAdp(private val datas:ArrayList<ServiceListBean.Data>):
    BaseQuickAdapter<ServiceListBean.Data,BaseViewHolder>(R.layout.aty_diseasemanager_list_item,datas){
    override fun convert(helper: BaseViewHolder?, item: ServiceListBean.Data?) {
        helper?.setText(R.id.itemName,item?.PACK_NAME)
        helper?.setText(R.id.itemFee,item?.PRICE)
        helper?.setText(R.id.itemDes,item?.DESCRIPTION)
        // Builds the period suffix. TIME_LIMIT 3 with TIME_UNIT "mo" gives "/3mo", and a null
        // field prints as the text null.
        helper?.setText(R.id.itemTimeUnit,"/${item?.TIME_LIMIT}${item?.TIME_UNIT}")

        val iv = helper?.getView<ImageView>(R.id.itemImg)!!
        GlideUtil.loadNormalImage(item?.COVER_PHOTO,iv)

        // In setGone the flag means visible, so IS_BUY 1 shows loTag. The else branch hides it
        // again, so recycled rows do not keep the tag.
        if(item?.IS_BUY ==1){
            helper?.setGone(R.id.loTag,true)
        }else{
            helper?.setGone(R.id.loTag,false)
        }
    }
}
