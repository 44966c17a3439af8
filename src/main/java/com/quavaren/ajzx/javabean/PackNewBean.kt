/*
 * Holds a code, message and one nested Data record; every property is nullable and mutable.
 */
package com.quavaren.ajzx.javabean

data class PackNewBean(
    var code: Int?,
    var msg: String?,
    var data: Data?
) {
    /**
     * Price fields are strings, so callers must parse them before arithmetic.
     */
    data class Data(
        var TIME_LIMIT: Int?,
        var TIME_UNIT: String?,
        var PACK_NAME: String?,
        var PACK_ID: String?,
        var PRICE: String?,
        var SERVICE_TYPE: String?,
        var payPrice: String?,
        var couponStatus: Int?,
        var PATIENT_COUPON_ID: String?,
        var PREFERENTIAL_PRICE: String?,
        var COUPON_NAME: String?
    )
}
