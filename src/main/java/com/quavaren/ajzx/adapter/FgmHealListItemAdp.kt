/*
 * Binds one health-plan article row: title, abstract, cover image and a divider. Tapping the row
 * opens WebAty with the article URL.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.javabean.HealCatDetailBean2
import com.quavaren.ajzx.loadNetImage

/**
 *  健康计划 item
 */
class FgmHealListItemAdp(private val datas: ArrayList<HealCatDetailBean2.Data.Row>?) :
    BaseQuickAdapter<HealCatDetailBean2.Data.Row, BaseViewHolder>(R.layout.fgm_health_list_item_item, datas) {

    override fun convert(helper: BaseViewHolder, item: HealCatDetailBean2.Data.Row?) {

        helper.setText(R.id.itemName, item?.ARTICLE_TITLE)
        helper.setText(R.id.itemText, item?.ABSTRACT)
        val view = helper.getView<ImageView>(R.id.itemImg)
        loadNetImage(view, item?.COVER_PHOTO)
        // The divider is hidden only on the last row. With 3 rows, position 2 has none.
        helper.setVisible(R.id.dv,helper.adapterPosition != data.size-1)

        helper.itemView.setOnClickListener {

            var intent = Intent(mContext, WebAty::class.java)
            // WebAty reads the address under the "url" key; a null URL is still put into the
            // extra.
            intent.putExtra("url", item?.URL)
            mContext.startActivity(intent)
        }

    }
}
