/*
 * Data class holding a nullable integer type and a nullable image string.
 */
package com.quavaren.ajzx.javabean

data class AddSurgeryFIleBean(var type:Int?,var img:String?)
