/*
 * Binds a recommended recipe with a title, a picture, a nested ingredient list and preparation
 * text. Each bind creates a fresh EatFoodMatiAdp and a vertical LinearLayoutManager for the row's
 * nested RecyclerView, so the ingredients always reflect the current item.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.ImageTextUtil
import com.quavaren.ajzx.javabean.EatInfoBean
import com.quavaren.ajzx.loadNetImage

class EatFoodAdp(private val datas: ArrayList<EatInfoBean.Data.Data_2>):
        BaseQuickAdapter<EatInfoBean.Data.Data_2, BaseViewHolder>(R.layout.fgm_eat_food_item, datas){
    override fun convert(helper: BaseViewHolder?, item: EatInfoBean.Data.Data_2?) {
        //食物名字
        helper?.setText(R.id.foodName,"推荐菜谱:"+item?.MENU_NAME)
        //食物图片
        helper?.getView<ImageView>(R.id.foodImg)?.loadNetImage(item?.MENU_PIC)
        //配料表
        val foodMatiRec=helper?.getView<RecyclerView>(R.id.foodMaterial)
        // A null materialList falls back to an empty list, so the nested list shows no rows
        // instead of failing.
        val foodMatiAdp=EatFoodMatiAdp((item?.materialList ?: ArrayList<EatInfoBean.Data.Data_2.Material>()) as ArrayList<EatInfoBean.Data.Data_2.Material>)
        foodMatiRec?.adapter=foodMatiAdp
        foodMatiRec?.layoutManager=LinearLayoutManager(mContext, LinearLayout.VERTICAL,false)
        //做法
        ImageTextUtil.setImageText(
                helper?.getView<TextView>(R.id.itemMakeWay),
                item?.MENU_PRACTICE)
    }
}
