/*
 * Shows each string of the list as the itemTitle text of a pop_item row.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R

class PopListAdp(private val datas: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.pop_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.itemTitle, item)
    }
}
