/*
 * Binds one ingredient row showing its name and weight; EatFoodAdp uses it as the nested adapter
 * in each recipe row.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.EatInfoBean

class EatFoodMatiAdp(private val datas: ArrayList<EatInfoBean.Data.Data_2.Material>):
        BaseQuickAdapter<EatInfoBean.Data.Data_2.Material, BaseViewHolder>(R.layout.fgm_eat_food_material_item, datas){
    override fun convert(helper: BaseViewHolder?, item: EatInfoBean.Data.Data_2.Material?) {
        helper?.setText(R.id.itemName,item?.material_name)
        // The weight is shown as given, with no unit added here.
        helper?.setText(R.id.itemWeight,item?.material_weight)
    }
}
