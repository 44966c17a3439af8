/*
 * A multi-type adapter list item whose constructor type is returned unchanged as its item type.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

class HealthHorBean(private val type: Int,var data: String?,var haveData: Boolean? = false) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }

}
