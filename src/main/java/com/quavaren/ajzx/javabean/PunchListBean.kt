/*
 * Models a list response whose data is a list of exam groups, and each group holds items with an
 * id and a nested list of name and value entries. Each group keeps an isOpen flag that starts
 * false, and every entry reports its type as its multi-item type.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PunchListBean(
    var code: Int?,
    var `data`:ArrayList<Data>?,
    var msg: Any?
) {
    data class Data(
        var punctureExamItemList: ArrayList<PunctureExamItem>?,
        var punctureExamName: String?,
        var punctureExamType: Int?,
        var isOpen: Boolean = false
    ) {

        val isShowMore: Boolean
            get() {
                val size = punctureExamItemList?.size
                // A null list counts as 0, so 3 items gives true while 2 items or a null list
                // gives false.
                return (size ?: 0) > 2
            }

        data class PunctureExamItem(
            var PIERCING_ID: String?,
            var punctureExamItem: ArrayList<PunctureExamItem_2>?
        ) {
            data class PunctureExamItem_2(
                var itemName: String?,
                var itemValue: String?,
                var type: Int?
            ): MultiItemEntity {
                /**
                 * A null type falls back to 0, as in the detail bean's sections.
                 */
                override fun getItemType(): Int
                    = type ?: 0

                // String form is labelled "PunctureExamItem"
                override fun toString(): String =
                    "PunctureExamItem(itemName=$itemName, itemValue=$itemValue, type=$type)"
            }
        }
    }
}
