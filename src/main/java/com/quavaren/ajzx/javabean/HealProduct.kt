/*
 * Wraps a status code, a message and a list of product records, with every property nullable and
 * mutable.
 */
package com.quavaren.ajzx.javabean

data class HealProduct(
    var code: Int?,
    var data: List<Data>?,
    var msg: String?
) {
    /**
     * The three OPERATOR fields are typed Any?, so callers must cast them.
     */
    data class Data(
        var CREATE_TIME: String?,
        var CREATE_USERID: Int?,
        var CREATOR: String?,
        var DELETE_STATUS: Int?,
        var ID: Int?,
        var OPERATOR: Any?,
        var OPERATOR_TIME: Any?,
        var OPERATOR_USERID: Any?,
        var PRODUCT_DESCRIBE: String?,
        var PRODUCT_LINK: String?,
        var PRODUCT_MARK: String?,
        var PRODUCT_NAME: String?,
        var PRODUCT_PICTURE: String?,
        var PRODUCT_ICON: String?,//图标
        var FONT_COLOUR: String?//字体颜色
    )
}
