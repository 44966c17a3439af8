/*
 * Wraps code and msg around a nested time value and a nullable string list.
 */
package com.quavaren.ajzx.javabean

data class ManagerUpFileBean(var code: Int?, var data: Data?, var msg: Any?) {
    data class Data(
            var FOLLOWUP_TIME: Int?,
            var uploadtList: List<String>?)
}
