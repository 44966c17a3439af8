/*
 * Holds an immutable x and y float pair, compared by value.
 */
package com.quavaren.ajzx.javabean

data class PointBean(val x:Float,val y:Float)
