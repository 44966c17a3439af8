package com.quavaren.ajzx.javabean

/**
 * The two test answers combined into one.
 */
class TestBean3 {
    var code: Int? = 0
    var message: String? = ""
    var testBean1: TestBean1? = null
    var testBean2: TestBean2? = null
}
