/*
 * Data class holding two non-null strings, name and des.
 */
package com.quavaren.ajzx.javabean

data class ArchiveBean(var name: String, var des: String)
