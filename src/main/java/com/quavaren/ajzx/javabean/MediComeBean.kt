/*
 * Holds a non-null name list and a non-null time string.
 */
package com.quavaren.ajzx.javabean

data class MediComeBean(var names: ArrayList<String>, var time: String)
