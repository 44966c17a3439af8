/*
 * An untyped result with code and message, defaulting to null, 0 and empty.
 */
package com.quavaren.ajzx.javabean

class TestBean1 {
    var result: Any? = null
    var code: Int? = 0
    var message: String? = ""
}
