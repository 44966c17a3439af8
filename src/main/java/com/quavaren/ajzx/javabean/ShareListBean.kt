/*
 * Models a reply made of a code, a message and a list of entries, with every field declared
 * non-nullable.
 */
package com.quavaren.ajzx.javabean

data class ShareListBean(var code:Int, var data:List<Data>, var msg:String) {
    /**
     * Each entry stores ISLIKE and THUMBSUP as Ints, and STUDY_TIME as a String.
     */
    data class Data( var HEADIMGURL:String,
                     var ID:String,
                     var ISLIKE:Int,
                     var NAME:String,
                     var NOTES:String,
                     var STUDY_TIME:String,
                     var THUMBSUP:Int)
}
