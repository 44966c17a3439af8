/*
 * Holds a response code, an untyped message and one nested Data record.
 */
package com.quavaren.ajzx.javabean

data class QuickCheckInfoBean(
        var code: Int?,
        var data: Data?,
        var msg: Any?
) {
    /**
     * Every field may be null, including the Double price.
     */
    data class Data(
            var HOS_NAME: String?,
            var QUICK_AGREEMENT: String?,
            var QUICK_EXAM_PRICE: Double?,
            var QUICK_PIC: String?,
            var QUICK_TEXT: String?
    )
}
