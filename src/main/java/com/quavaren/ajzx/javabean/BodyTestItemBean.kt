/*
 * Holds a list of entries, each pairing a title string with a reverse flag.
 */
package com.quavaren.ajzx.javabean

data class BodyTestItemBean(
    var `data`: List<Data>
) {
    data class Data(
        var reverse: Boolean,
        var title: String
    )
}
