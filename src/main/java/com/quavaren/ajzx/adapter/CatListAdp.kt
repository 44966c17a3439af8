/*
 * Binds each category to a row that shows its name on a button and an icon loaded from the network
 * through loadNetImage from the item's picture value.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.HealCatBean
import com.quavaren.ajzx.loadNetImage

class CatListAdp(private val datas: ArrayList<HealCatBean.DataBean>) : BaseQuickAdapter<HealCatBean.DataBean, BaseViewHolder>(R.layout.cat_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: HealCatBean.DataBean?) {
        helper?.setText(R.id.itemButton, item?.COLUMN_NAME)
        helper?.getView<ImageView>(R.id.itemIcon)?.apply { loadNetImage(this, item?.COLUMN_PICTURE) }
    }
}
