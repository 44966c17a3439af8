/*
 * Binds each camp pack entry into a list row. It shows the picture, the total amount, the time
 * limit with its unit, the name, a shortened description, and a button that passes the row's
 * adapter position to the callback given at construction.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.glide.GlideUtil
import com.quavaren.ajzx.javabean.CampListBean

class TrainCampListAdp(private val datas:ArrayList<CampListBean.Data>,val callBack:ClickCallBack):BaseQuickAdapter<CampListBean.Data, BaseViewHolder>(R.layout.aty_traincamp_listitem,datas) {
    override fun convert(helper: BaseViewHolder, item: CampListBean.Data?) {
        GlideUtil.loadNormalImage(item?.PUBLICITY_PICTURES,helper.getView<View>(R.id.itemIcon) as ImageView);
        helper.setText(R.id.itemMoney,item?.ORDER_AMOUNT_TOTAL.toString())
        helper.setText(R.id.itemDate,"/ "+item?.TIME_LIMIT+item?.TIME_UNIT)
        helper.setText(R.id.itemName,item?.PACK_NAME);
        var des=item?.DESCRIPTION?:""
        var desView=helper.getView<View>(R.id.itemDec) as TextView
        // only long descriptions are shortened before being written to the view
        if(des.length>20){
            // For example, a 21-character text keeps all 21 characters plus "...", while a
            // 30-character text is cut to its first 22.
            desView.text=des.substring(0,minOf(22,des.length))+"..."
        }else{
            desView.text=des
        }
        helper.getView<View>(R.id.itemButton).setOnClickListener{
            // adapterPosition is read when the button is tapped, not when the row is bound, so a
            // recycled row reports its current position.
            callBack.click(helper.adapterPosition)
        }
    }
    interface ClickCallBack{
        fun click(p:Int)
    }
}
