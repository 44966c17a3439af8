/*
 * Nested data classes wrap a code, message and data listing physical entries.
 */
package com.quavaren.ajzx.javabean

data class BodyBean(var code: Int, var data: Data, var msg: String?) {
    /**
     * Only ID is nullable here; TEST_TIMES and physicalList must not be null.
     */
    data class Data(var ID: String?, var TEST_TIMES: String, var physicalList: List<Physical>) {
        data class Physical(
            var PHYSICAL_ID: String,
            var PHYSICAL_NAME: String,
            var isTest: Int
        )
    }
}
