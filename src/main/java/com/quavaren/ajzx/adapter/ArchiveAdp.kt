/*
 * Binds each ArchiveBean into archive_item, putting its name in itemTitle and its des in a second
 * view addressed by a literal id.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.ArchiveBean

/**
 * 档案列表适配器
 */
class ArchiveAdp(private val datas:ArrayList<ArchiveBean>):
    BaseQuickAdapter<ArchiveBean,BaseViewHolder>(R.layout.archive_item,datas) {
    override fun convert(helper: BaseViewHolder?, item: ArchiveBean?) {
        helper?.setText(R.id.itemTitle,item?.name)
        helper?.setText(2131297490,item?.des)
    }
}
