/*
 * Renders the entries of one plan day, picking a layout by the type each PlanInfo reports to the
 * multi-item adapter. Every row gets its title. Type 1 adds each itemValue entry as a tag, type 2
 * fills a second text field, and type -1 shows only the title.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.tagView.TagContainerLayout
import com.quavaren.ajzx.javabean.RemotePlanBean

/**
 * planlist 管理计划
 */
class RemotePlanListMultiAdp(private val datas: ArrayList<RemotePlanBean.Data.PlanInfo>) :
    BaseMultiItemQuickAdapter<RemotePlanBean.Data.PlanInfo, BaseViewHolder>(datas) {
    init {
        // Types -1 and 1 share the tag layout, and types 1 and 2 have their own branch in convert.
        addItemType(-1, R.layout.manager_plan_tag_item)
        addItemType(1, R.layout.manager_plan_tag_item)
        addItemType(2, R.layout.manager_plan_text_item)
    }

    override fun convert(helper: BaseViewHolder?, item: RemotePlanBean.Data.PlanInfo?) {
        helper?.setText(R.id.itemTitle,item?.itemName)
        when(helper?.itemViewType){
            1 -> {
                helper?.getView<TagContainerLayout>(R.id.tagcontainerLayout)?.let { tagview->
                    item?.itemValue?.let {
                        // Null entries are added as empty tags rather than skipped, so the tag
                        // count matches the list size.
                        it.forEach { tag -> tagview.addTag(tag ?: "") }
                    }
                }
            }
            2 -> {
                helper?.setText(R.id.itemOther,item?.value)
            }
            else -> {

            }
        }

    }
}
