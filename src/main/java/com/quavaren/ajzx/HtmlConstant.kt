/*
 * Holds a voice string, empty at start and writable only inside this object.
 */
package com.quavaren.ajzx

 object HtmlConstant {
     var voice = ""
         private set

    init {
        voice = ""
    }
}
