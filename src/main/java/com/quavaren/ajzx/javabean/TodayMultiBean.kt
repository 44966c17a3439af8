package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

class TodayMultiBean: MultiItemEntity {

    /**
     * Defaults to illManager; itemType returns this, so set it to a companion constant.
     */
    var type = 1

    companion object {
        val illManager = 1
        val todayBanner = 2
        val todayTj = 3
    }


    override fun getItemType(): Int
        = type
}
