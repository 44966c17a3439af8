/*
 * Collects a report's type, time and photo paths, keeping a "-1" entry last.
 */
package com.quavaren.ajzx.javabean

class OtherReportBean {
    var type = ""
    var time = ""
    val imgs  = arrayListOf<String>()
    val imgUrls  = arrayListOf<String>()

    init {
        imgs.add("-1")
    }
    fun addImgs(photo:String){
        // Inserting at 0 puts the newest photo first and leaves "-1" at the end.
        imgs.add(0,photo)
    }
}
