/*
 * Carries only a fixed view type, which getItemType returns for multi-item adapters.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ChooseCouponBean(private val type: Int) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }
}
