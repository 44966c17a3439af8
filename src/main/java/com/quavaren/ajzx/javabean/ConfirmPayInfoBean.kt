/*
 * Models a payment-confirmation response as a status code, an untyped message and a nested Data
 * record holding the order's IDs, amounts, status and appointment details.
 */
package com.quavaren.ajzx.javabean

data class ConfirmPayInfoBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Every field here is nullable except ADDRESS, so building a Data always needs an address
     * string; COUPON_NAME and PREFERENTIAL_PRICE are typed Any? and need a type check before use.
     */
    data class Data(
        var COUPON_NAME: Any?,
        var DOCTOR_NAME: String?,
        var ORDER_AMOUNT_TOTAL: Double?,
        var ORDER_ID: String?,
        var ORDER_NO: String?,
        var ORDER_STATUS: Int?,
        var ORDER_TYPE: Int?,
        var PAY_PRICE: Double?,
        var PREFERENTIAL_PRICE: Any?,
        var RELATION_ID: String?,
        var RELATION_NAME: String?,
        var couponStatus: Int?,
        var remainingTime: Int?,
        var ORDER_TIME: String?,
        var HOS_NAME: String?,
        var RESERVATION_DATE: String?,
        var TIME_START: String?,
        var TIME_END: String?,
        var ADDRESS: String,
    )
}
