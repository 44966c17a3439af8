/*
 * Nested data classes hold a response: a code, a message and a list of exam groups. Each group has
 * a name, a type and an open flag, plus items keyed by FCID. Each item holds name, value and type
 * entries, which work as multi-type list entries through getItemType.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.ArrayList

data class OtherListBean(
    var code: Int?,
    var `data`: ArrayList<Data>?,
    var msg: Any?
) {
    data class Data(
        var otherExamItemList: ArrayList<OtherExamItem>?,
        var otherExamName: String?,
        var otherExamType: Int?,
        var isOpen: Boolean = false
    ) {
        /**
         * True only with three or more items; a null list counts as zero, giving false.
         */
        val isShowMore: Boolean get() {
            return (otherExamItemList?.size?:0) > 2
        }

        data class OtherExamItem(
            var FCID: String?,
            var otherExamItem: ArrayList<OtherExamItem_2>?
        ) {
            data class OtherExamItem_2(
                var itemName: String?,
                var itemValue: String?,
                var type: Int?
            ) : MultiItemEntity {
                /**
                 * A null type maps to 0, so untyped entries share item type 0.
                 */
                override fun getItemType(): Int {
                    return type ?: 0
                }

                // Printed under the "OtherExamItem" label
                override fun toString(): String {
                    return "OtherExamItem(itemName=$itemName, itemValue=$itemValue, type=$type)"
                }
            }
        }
    }
}
