/*
 * Holds a quick-check confirmation response: a numeric code, an untyped message and a Data payload
 * with hospital, patient, service, price and coupon details.
 */
package com.quavaren.ajzx.javabean

data class ConfirmQuickCheckBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Every field except PREFERENTIAL_PRICE is nullable, so callers must null-check the others.
     */
    data class Data(
        var HOS_ID: String?,
        var HOS_NAME: String?,
        var PHONENO: String?,
        var QUICK_AGREEMENT: String?,
        var QUICK_EXAM_PRICE: Double?,
        var REAL_NAME: String?,
        var SERVICE_TYPE: String?,
        var SEX: String?,
        var couponStatus: Int?,
        var payPrice: Double?,
        var PREFERENTIAL_PRICE: String,
        var PATIENT_COUPON_ID: String?,
        var COUPON_NAME: String?
    )
}
