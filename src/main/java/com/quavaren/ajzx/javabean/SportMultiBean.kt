/*
 * Wraps a fixed view type that getItemType reports to multi-item adapters.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SportMultiBean(private val type: Int) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }

}
