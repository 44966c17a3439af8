package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

class TodayMultiBean: MultiItemEntity {

    /**
     * Defaults to IllManager; itemType returns this, so set it to a companion constant.
     */
    var type = 1

    companion object {
        val IllManager = 1
        val TodayBanner = 2
        val TodayTj = 3
    }


    override fun getItemType(): Int
        = type
}
