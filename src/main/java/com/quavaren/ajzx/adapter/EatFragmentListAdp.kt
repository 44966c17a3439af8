/*
 * Binds one meal section per item, with a breakfast, lunch or dinner heading and a collapsible
 * nested list. The nested RecyclerView gets an EatFoodAdp over a one-element list holding just
 * this item. A button toggles that list between visible and gone while rotating the arrow and
 * switching its label.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.FullLinearLayout
import com.quavaren.ajzx.javabean.EatInfoBean

class EatFragmentListAdp(private val datas: ArrayList<EatInfoBean.Data.Data_2>):
        BaseQuickAdapter<EatInfoBean.Data.Data_2, BaseViewHolder>(R.layout.fgm_eat_item, datas){
    override fun convert(helper: BaseViewHolder, item: EatInfoBean.Data.Data_2?) {
        //设置三餐
        helper.setText(R.id.itemType,when(item?.MENU_TYPE){
        1->"今日早餐"
        2->"今日午餐"
        3->"今日晚餐"
        else->""
        })
        val recView= helper.getView<RecyclerView>(R.id.foodList)
        val datas=ArrayList<EatInfoBean.Data.Data_2>()
        // Only the row at adapter position 1 is forced open here; other rows keep the visibility
        // they already have.
        if(helper.adapterPosition==1){
            recView.visibility= View.VISIBLE
        }
        // item!! throws on a null item. The local datas shadows the constructor list.
        datas.add(item!!)
        val eatFoodAdp=EatFoodAdp(datas)
        recView.adapter=eatFoodAdp
        recView.layoutManager=FullLinearLayout(mContext,LinearLayout.VERTICAL,false)
        val tagDow=helper.getView<View>(R.id.tagDow)
        // The toggle tests the current visibility, so an INVISIBLE list matches neither branch and
        // the click does nothing.
        helper.getView<View>(R.id.btEle).setOnClickListener {
            if(recView.visibility==View.VISIBLE){
                recView.visibility= View.GONE
                //更换图标
                helper.setText(R.id.tvEle,"展开")
                // Rotation 0 with the label 展开 (expand) marks the collapsed state; rotation 180
                // with 收起 (collapse) marks the open state.
                tagDow.rotation=0F
            }else if( recView.visibility==View.GONE){
                //更换图标
                tagDow.rotation=180F
                //更换文字
                helper.setText(R.id.tvEle,"收起")
                recView.visibility= View.VISIBLE
            }
        }
    }
}
