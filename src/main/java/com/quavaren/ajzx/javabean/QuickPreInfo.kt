/*
 * Holds a response code, a message and one nested Data record with personal and hospital fields.
 */
package com.quavaren.ajzx.javabean

data class QuickPreInfo(var code: Int?,
                        var msg: String?,
                        var data: Data?) {
    /**
     * Only LIST_PIC and HOS_NAME have non-null types, so neither can be null.
     */
    data class Data(
            var QUICK_ID: String?,
            var REAL_NAME: String?,
            var SEX: Int?,
            var PHONENO: String?,
            var MEDICAL_CARD_NUM: String?,
            var LIST_PIC: String,
            var MEMO:String?,
            var HOS_NAME:String


    )
}
