/*
 * Holds a coded response whose data carries a total count and a list of article rows with title,
 * abstract, cover photo and URL.
 */
package com.quavaren.ajzx.javabean

data class HealCatDetailBean2(
    var code: Int,
    var `data`: Data,
    var msg: String
) {
    data class Data(
        var rows: List<Row>,
        var total: Int
    ) {
        data class Row(
            var ABSTRACT: String,
            var ARTICLE_TITLE: String,
            var COVER_PHOTO: String,
            var ID: String,
            var URL: String
        )
    }
}
