/*
 * Carries one consult message's content, sender and content type code.
 */
package com.quavaren.ajzx.javabean

data class RemoteChatSocketBean(
    var consultContent: String?,
    var senderType: Int,
    var senderId: String?,
    var consultType: Int
) {
    companion object {
        /**
         * Outside the companion these are read-only.
         */
        var SEND_TEXT = 2//文本
            private set
        var SEND_IMG = 3//图片
            private set
    }

}
