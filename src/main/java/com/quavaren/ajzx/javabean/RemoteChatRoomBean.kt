/*
 * Models a response with a code, a message typed Any? and one nested Data object of Int and String
 * fields.
 */
package com.quavaren.ajzx.javabean

data class RemoteChatRoomBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Every property is a nullable var, so any field may be absent and can be reassigned after
     * construction.
     */
    data class Data(
        var FOLLOWUP_TIME: Int?,
        var PLAN_DAY: String?,
        var doctorImg: String?,
        var isOpenWebSocket: Int?,
        var isShowPayBotton: Int?,
        var patientImg: String?,
        var remindTime: Int?,
        var senderId: String?,
        var showChangeDoctor: Int?,
        var price: String?,
        var isSend: Int?,
        var showRemindDoctor: Int?
    )
}
