/*
 * Holds an order-detail response as plain values: an outer wrapper with a numeric code, a message
 * and a nested Data record of one order's fields. Every property is a nullable var, so any field
 * may be null and callers must null-check each read.
 */
package com.quavaren.ajzx.javabean

data class OrderDetailBean2(
    var code: Int?,
    var `data`: Data?,
    var msg: String?
) {
    /**
     * Property names keep their upper-case spelling, except back, so renaming one breaks any
     * name-based mapping. Fields typed Any? have no fixed type, so readers must check or cast
     * them.
     */
    data class Data(
        var COUPON_TYPE: Any?,
        var CREATOR: String?,
        var CREATOR_USER_ID: Int?,
        var CREAT_CLIENT: Int?,
        var FK: Any?,
        var IS_COUPONS: Int?,
        var IS_PAY_LOCK: Int?,
        var ORDER_AMOUNT_TOTAL: String?,
        var ORDER_ID: String?,
        var ORDER_MEMO: Any?,
        var ORDER_NO: String?,
        var ORDER_STATUS: Int?,
        var ORDER_TIME: String?,
        var ORDER_TYPE: Int?,
        var PATIENTID: String?,
        var PAY_CLIENT_TYPE: Int?,
        var PAY_NO: Any?,
        var PAY_PRICE: String?,
        var PAY_TIME: Any?,
        var PAY_TYPE: Any?,
        var PREFERENTIAL_PRICE: Any?,
        var REAL_NAME: String?,
        var RELATION_ID: String?,
        var RELATION_NAME: String?,
        var DOCTOR_NAME: String?,
        var STATUS: Int?,
        var BACK_REASON: String?,
        var RESERVATION_DATE: String?,
        var ADDRESS: String?,
        var MEDICAL_CARD_NUM: String?,
        var TIME_STAGE: Int?,
        var TIME_START: String?,
        var TIME_END: String?,
        var back: Int?
    )
}
