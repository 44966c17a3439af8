/*
 * The same fields as TestBean1; TestBean3 holds one of each.
 */
package com.quavaren.ajzx.javabean

class TestBean2 {
    var result: Any? = null
    var code: Int? = 0
    var message: String? = ""
}
