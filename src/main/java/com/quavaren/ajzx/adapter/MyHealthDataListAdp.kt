/*
 * Binds the cards of a two-column health data grid. Margins are chosen by column, converted from
 * dp through Utils.dp2px, and the icon and title are chosen by itemType. The item's data string is
 * shown unchanged as the description. Here position parity is used with no offset, so position 0
 * is the left column.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.GridLayoutManager
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.javabean.HealthHorBean

/**
 * Description:    我的健康资料列表
 */
class MyHealthDataListAdp(private val types:ArrayList<HealthHorBean>): BaseQuickAdapter<HealthHorBean, BaseViewHolder>(R.layout.aty_myhealdata_item,types) {

    override fun convert(helper: BaseViewHolder?, item: HealthHorBean?) {
        // This cast requires GridLayoutManager params. The helper!! on the next line also requires
        // a non-null holder.
        var params=helper?.itemView?.layoutParams as GridLayoutManager.LayoutParams

        // Example: position 0 gets 13dp left and 9dp right margins, and position 1 gets 9dp left
        // and 13dp right. The two columns are therefore 18dp apart with 13dp at the outer edges,
        // and every card has 20dp below it.
        when(helper!!.adapterPosition%2){
            0->{
                params.setMargins(Utils.dp2px(mContext,13f),0,Utils.dp2px(mContext,9f),Utils.dp2px(mContext,20f))
            }
            1->{
                params.setMargins(Utils.dp2px(mContext,9f),0,Utils.dp2px(mContext,13f),Utils.dp2px(mContext,20f))
            }
        }
        // Writing the params back applies the new margins to the view.
        helper.itemView.layoutParams = params

        // Types 1 to 5 are BMI, body temperature, blood pressure, heart rate and blood oxygen
        // saturation. Types 4 and 5 use icons _5 and _4, so the icon suffix does not follow the
        // type. A null or unknown type sets nothing and leaves the recycled view's content in
        // place.
        when(item?.itemType){
            1->{
                var iem=helper.getView<ImageView>(R.id.itemIcon)
                iem?.setImageResource(R.mipmap.icon2_healthdata_2)
                helper.setText(R.id.itemTitle,"BMI")
                // Any units or formatting must already be in data, because it is displayed as it
                // is.
                helper?.setText(R.id.itemDesc,item?.data)
            }
            2->{
                var iem=helper.getView<ImageView>(R.id.itemIcon)
                iem?.setImageResource(R.mipmap.icon2_healthdata_1)
                helper.setText(R.id.itemTitle,"体温")
                helper?.setText(R.id.itemDesc,item?.data)
            }
            3->{
                var iem=helper.getView<ImageView>(R.id.itemIcon)
                iem?.setImageResource(R.mipmap.icon2_healthdata_3)
                helper.setText(R.id.itemTitle,"血压")
                helper?.setText(R.id.itemDesc,item?.data)
            }
            4->{
                var iem=helper.getView<ImageView>(R.id.itemIcon)
                iem?.setImageResource(R.mipmap.icon2_healthdata_5)
                helper.setText(R.id.itemTitle,"心率")
                helper?.setText(R.id.itemDesc,item?.data)
            }
            5->{
                var iem=helper.getView<ImageView>(R.id.itemIcon)
                iem?.setImageResource(R.mipmap.icon2_healthdata_4)
                helper.setText(R.id.itemTitle,"血氧饱和度")
                helper?.setText(R.id.itemDesc,item?.data)
            }
        }
    }
}
