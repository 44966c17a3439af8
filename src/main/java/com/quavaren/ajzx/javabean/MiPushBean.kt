package com.quavaren.ajzx.javabean

/**
 * A push message body; extra carries where a tap leads.
 */
data class MiPushBean(var extra: Extra) {
    data class Extra(var jumpType: Int, var date: String?, var patientPackId: String?, var FOREIGN_KEY: String?)
}
