/*
 * Binds health-plan article rows with title, abstract and cover image only. It uses the same item
 * layout as FgmHealListItemAdp but sets no divider and no click handling.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.HealCatDetailBean2
import com.quavaren.ajzx.loadNetImage

/**
 * 健康计划item 的 详细item
 */
class HealSubjectListAdp(private val datas: ArrayList<HealCatDetailBean2.Data.Row>) :
    BaseQuickAdapter<HealCatDetailBean2.Data.Row, BaseViewHolder>(R.layout.fgm_health_list_item_item, datas) {

    override fun convert(helper: BaseViewHolder?, item: HealCatDetailBean2.Data.Row?) {
        helper?.setText(R.id.itemName, item?.ARTICLE_TITLE)
        helper?.setText(R.id.itemText, item?.ABSTRACT)
        val view = helper?.getView<ImageView>(R.id.itemImg)
        // The image is loaded only when a holder exists, since helper is nullable here.
        if (view != null) {
            loadNetImage(view, item?.COVER_PHOTO)
        }
    }
}
