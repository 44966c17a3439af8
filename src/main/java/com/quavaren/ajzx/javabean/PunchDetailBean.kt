/*
 * Models a response of code, message and data, where data holds an id record and a list of named,
 * typed sections whose items reuse the surgery bean's value type.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PunchDetailBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    data class Data(
        var info: Info?,
        var viewData: ArrayList<ViewData>?
    ) {
        data class Info(
            var PIERCING_ID: String?
        )

        data class ViewData(
            var itemList: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>?,
            var name: String?,
            var type: Int?
        ) : MultiItemEntity {
            /**
             * A null type falls back to item type 0.
             */
            override fun getItemType(): Int
                = type ?: 0
        }
    }
}
