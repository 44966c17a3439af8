/*
 * Models a response of records, each holding a list of named items with a type and a value.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SurgeryListBean(
    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: Any?
) {
    data class Data(
        var OP_ID: String?,
        var itemList: ArrayList<Item>?
    ) {
        data class Item(
            var itemName: String?,
            var itemType: Int?,
            var itemValue: String?
        ) : MultiItemEntity {
            override fun getItemType(): Int {
                // A null itemType falls back to view type 0.
                return itemType ?: 0
            }
        }
    }
}
