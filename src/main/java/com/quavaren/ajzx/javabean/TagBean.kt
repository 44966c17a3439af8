/*
 * Pairs an integer type with optional text, empty by default.
 */
package com.quavaren.ajzx.javabean

class TagBean @JvmOverloads constructor(
        val type: Int,
        val data: String = ""
)
