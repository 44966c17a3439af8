/*
 * Holds a response with an integer code, a message and a list of dated anxiety and depression test
 * records.
 */
package com.quavaren.ajzx.javabean

data class MotionTestResultBean(
    var code: Int,
    var data: List<Data>,
    var msg: String
) {
    data class Data(
       var ANXIETY: String,
            var Anxious: String,
            var DEPRESSION: String,
            var TEST_DATE: String,
            var TIMES: Int,
            var depressed: String
    )
}
