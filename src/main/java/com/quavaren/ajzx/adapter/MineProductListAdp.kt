/*
 * Binds each HealProduct.Data to the mine_product_item layout: PRODUCT_NAME goes into itemName,
 * and PRODUCT_ICON is handed to loadNetImage on itemIcon. A null item passes null to both.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.loadNetImage

class MineProductListAdp(datas: ArrayList<HealProduct.Data>) : BaseQuickAdapter<HealProduct.Data, BaseViewHolder>(R.layout.mine_product_item, datas) {
    private val datas: ArrayList<HealProduct.Data> = datas

    override fun convert(helper: BaseViewHolder?, item: HealProduct.Data?) {
        helper?.setText(R.id.itemName, item?.PRODUCT_NAME)
        helper?.getView<ImageView>(R.id.itemIcon)?.loadNetImage(item?.PRODUCT_ICON)

    }


}
