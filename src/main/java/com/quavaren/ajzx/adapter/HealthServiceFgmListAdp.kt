/*
 * Binds health product rows: the name, description, mark text, a network picture, and the mark's
 * text colour from the item.
 */
package com.quavaren.ajzx.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.loadNetImage

class HealthServiceFgmListAdp(private val datas: ArrayList<HealProduct.Data?>) : BaseQuickAdapter<HealProduct.Data?, BaseViewHolder?>(R.layout.fgm_healthservice_listitem,datas){
    override fun convert(helper: BaseViewHolder?, item: HealProduct.Data?) {
        helper?.setText(R.id.itemName,item?.PRODUCT_NAME)
        helper?.setText(R.id.itmDes,item?.PRODUCT_DESCRIBE)
        helper?.setText(R.id.itemType,item?.PRODUCT_MARK)
        helper?.getView<ImageView>(R.id.itemIcon)?.loadNetImage(item?.PRODUCT_PICTURE)
        try {
            // A null FONT_COLOUR falls back to "#000000"; an unparsable string makes parseColor
            // throw, the catch swallows it, and the view keeps whatever colour it already had.
            helper?.getView<TextView>(R.id.itemType)?.setTextColor(Color.parseColor(item?.FONT_COLOUR?:"#000000"))
        } catch (e: Exception) {
        }
    }
}
