/*
 * Carries a name and id fixed at creation, plus a mutable integer status.
 */
package com.quavaren.ajzx.javabean

data class TypesBean(val name:String,
                     val id:String,
                     var status:Int)
