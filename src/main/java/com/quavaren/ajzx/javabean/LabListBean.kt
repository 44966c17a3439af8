/*
 * Nested data classes model a lab-result response: code and message around groups whose item lists
 * hold entries that report a view type to a multi-item adapter; isOpen is mutable state per group.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 实验室列表JavaBean
 *
 */
data class LabListBean(

    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: String?
) {

    data class Data(

        var labInsItemList: ArrayList<LabInsListItem>?,
        var labInsName: String?,
        var labInsType: Int?,
        var isOpen: Boolean = false
    ) {
        /**
         * True only for three or more item lists; a null list gives false.
         */
        val isShowMore: Boolean get() {
            return if (labInsItemList == null || labInsItemList!!.size <= 2) false else true
        }

        data class LabInsListItem(
            var EXAM_ID: String?,
            var labInsItem: ArrayList<LabInsItem>?
        ) {

            data class LabInsItem(
                var itemName: String?,
                var itemValue: String?,
                var type: Int?
            ) : MultiItemEntity {
                /**
                 * A null type falls back to view type 0.
                 */
                override fun getItemType(): Int
                    = type ?: 0
            }
        }
    }
}
