/*
 * Holds a reply with a numeric code, an untyped msg and an optional Data payload; every property
 * is nullable and mutable.
 */
package com.quavaren.ajzx.javabean

data class CommitRemoteChatOrderBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Doctor, hospital, service and price details; payPrice is an Int while EXTRA_FEE is a String.
     */
    data class Data(
        var DOCTOR_NAME: String?,
        var DOCTOR_TITLE: Int?,
        var DPT_NAME: String?,
        var EXTRA_FEE: String?,
        var HEAD_PIC: String?,
        var HOS_NAME: String?,
        var SERVICE_TYPE: String?,
        var couponStatus: Int?,
        var payPrice: Int?
    )
}
