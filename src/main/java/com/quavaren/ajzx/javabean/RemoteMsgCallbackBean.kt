/*
 * Holds one message entry with content, sender, send state, error, attachment and remind fields,
 * every one nullable.
 */
package com.quavaren.ajzx.javabean

data class RemoteMsgCallbackBean(
    var consultContent: String?,
    var consultType: Int?,
    var isSend: Boolean?,
    var senderType: Int?,
    var errorMsg: String?,
    var ATT_PATH: String?,
    var showAtt: String?,
    var remindTime: Int?,
    var senderId: String?
)
