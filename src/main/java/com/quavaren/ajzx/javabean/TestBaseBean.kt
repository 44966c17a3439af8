/*
 * Holds an untyped result, code 0 and empty message by default.
 */
package com.quavaren.ajzx.javabean

class TestBaseBean {
    var result: Any? = null
    var code: Int? = 0
    var message: String? = ""
}
