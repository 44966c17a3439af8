/*
 * Wraps a code, a non-null message and data holding one HASPHYSICAL integer.
 */
package com.quavaren.ajzx.javabean

data class BodyEnableBean(var code:Int, var data: Data, var msg:String){
    data class Data(var HASPHYSICAL:Int)
}
