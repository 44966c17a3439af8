/*
 * Holds a response with an integer code, a message that may be null or of any type, and a nested
 * record of five strings.
 */
package com.quavaren.ajzx.javabean

data class BodyResultBean(
    var code: Int,
    var `data`: Data,
    var msg: Any?
) {
    data class Data(
        var INCLINATION_PHYSICAL: String,
        var MAIN_PHYSICAL: String,
        var MAIN_TEXT: String,
        var SECOND_TEXT: String,
        var TEST_TIMES: String
    )
}
