package com.quavaren.ajzx.javabean

/**
 * One medicine due at time; isEat is set to 1 once the user marks it taken.
 */
data class MediTimeBean(var time: String, var name: String) {
    var isEat: Int = 0
}
