/*
 * Tags a list entry with a fixed item type for a multi-type adapter.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

class CouponListBean(private val mType: Int) : MultiItemEntity {
    override fun getItemType(): Int
        = mType
}
