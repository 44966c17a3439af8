/*
 * Wraps a string list, empty by default, returning its private type as item type.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TempMultiBean(
    private var type: Int,
    val datas: ArrayList<String>? = arrayListOf<String>()
): MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }
}
