package com.quavaren.ajzx.javabean

/**
 * 详情页列表实体类
 */
data class OrderDetailListBean(
    var imgRes: Int,
    var name: String,
    var content: String
)
