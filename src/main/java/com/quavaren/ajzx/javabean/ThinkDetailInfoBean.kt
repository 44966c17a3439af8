/*
 * Holds a response made of a code, a msg and a nested Data record; every field is a nullable var,
 * so callers must null-check each value and any holder can reassign it.
 */
package com.quavaren.ajzx.javabean

// 冥想详细数据

data class ThinkDetailInfoBean(
    var code:Int?,
    var data:Data?,
    var msg:Any?
)
{
    /**
     * The Data fields keep their upper-case names as they stand; the three OPERATOR fields are
     * typed Any?, so they accept a value of any type.
     */
    data class Data(
        var CREATE_TIME:String?,
        var CREATE_USERID:Int?,
        var CREATOR:String?,
        var DELETE_STATUS:Int?,
        var ISMEDITATIONCLOCK:String?,
        var IS_TODAY:Int?,
        var MEDITATIONTIME:Int?,
        var MUSICPATH:String?,
        var MUSIC_ID:String?,
        var MUSIC_NAME:String?,
        var OPERATOR:Any?,
        var OPERATOR_TIME:Any?,
        var OPERATOR_USERID:Any?,
        var SEQ:Int?


    )
}
