/*
 * Holds a reply with a code, a message and two nullable remind flags.
 */
package com.quavaren.ajzx.javabean

data class SettingRemindBean(var code:Int?, var data:Data?, var msg:String?) {
    data class Data(
        var IS_APP_REMIND:Int?,
        var IS_REMIND:Int?,
    )
}
