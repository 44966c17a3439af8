/*
 * Holds a result made of a code, a nested Data record and a msg, with no logic of its own; every
 * property is a mutable var, so any holder of an instance can change it in place. Data groups
 * values about a doctor, department, hospital, fees, counters and status flags, most of them typed
 * as nullable strings.
 */
package com.quavaren.ajzx.javabean

/**
 * As a data class it gets equals, hashCode, toString, copy and componentN from its three
 * constructor properties. Since msg is Any?, callers must check its runtime type before using it
 * as text.
 */
data class RemoteConfirmOrderBean(
    var code: String?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Every property here accepts null except PREFERENTIAL_PRICE, so building a Data always
     * requires a non-null value for it. Properties typed Any? give no guarantee about the kind of
     * value stored. The backticks let names such as 24_RT_RATE, which start with a digit, serve as
     * Kotlin identifiers.
     */
    data class Data(
        var `24_RT_RATE`: Any?,
        var `24_RT_RATE_REAL`: Any?,
        var ADDRESS_ID: String?,
        var APPLY_TIME: String?,
        var ARRIVAL_TIMES: String?,
        var BRIEF_INTRODUCTION: String?,
        var CONSULTATION_COST: String?,
        var CONSULTATION_NUM: String?,
        var CONSULTATION_NUM_REAL: String?,
        var CONSULTATION_PLACE: Any?,
        var CONSULTING_DAY_NUM: String?,
        var CONSULTING_FEE: String?,
        var CONSULTING_SEQ: Any?,
        var CONTRIBUTION_VALUE: String?,
        var DOCTOR_AGE: Any?,
        var DOCTOR_BTHDAY: String?,
        var DOCTOR_ID: String?,
        var DOCTOR_NAME: String?,
        var DOCTOR_PHONENO: String?,
        var DOCTOR_SEX: String?,
        var DOCTOR_STATUS: String?,
        var DOCTOR_TITLE: Int?,
        var DPT_ID: String?,
        var DPT_NAME: String?,
        var EDUCATION_TITLE: Int?,
        var EXPERT_LEVEL: String?,
        var FREE_CON_COUNT: String?,
        var GOOD_AT: String?,
        var HEAD_PIC: String?,
        var HOS_ID: String?,
        var HOS_NAME: String?,
        var HOT_LEVEL: String?,
        var ID_NUMBER: String?,
        var IS_BEST: String?,
        var IS_OPEN: String?,
        var IS_OPEN_CON: String?,
        var IS_OPEN_FREE_CON: String?,
        var IS_OPEN_REMOTE_FOLLOWUP: String?,
        var IS_TEAM_LEADER: String?,
        var LATE_TIMES: String?,
        var LEAVE_TIMES: String?,
        var LIKED_NUM: String?,
        var LIKED_NUM_REAL: String?,
        var MAIN_DISEASE: Any?,
        var MANAGE_NUM: String?,
        var MANAGE_NUM_REAL: String?,
        var NOREPLYTIME: String?,
        var NOT_PASS_REASON: Any?,
        var OFFLINE_EVALUATE_NUM: Any?,
        var OFFLINE_EVALUATE_NUM_REAL: Any?,
        var ONLINE_EVALUATE_NUM: Any?,
        var ONLINE_EVALUATE_NUM_REAL: Any?,
        var OPERATOR: Any?,
        var OPERATOR_TIME: Any?,
        var OPERATOR_USERID: Any?,
        var PASS_PERSON: String?,
        var PASS_TIME: String?,
        var PATIENT_NUM: String?,
        var PATIENT_NUM_REAL: String?,
        var PRACTICE_NUMBER: String?,
        var PRACTICE_PLACE: String?,
        var RECOMMEND_INDEX: Any?,
        var REMOTE_FOLLOWUP_DAY_NUM: String?,
        var REMOTE_FOLLOWUP_FEE: String?,
        var SALE_NUMBER: String?,
        var SERVICE_TYPE: String?,
        var SIGN_PIC: String?,
        var TEAM_TYPE: String?,
        var USERID: String?,
        var VISIT_CONSULTATION: Any?,
        var couponStatus: String?,
        var EXTRA_FEE: String?,
        var payPrice: String?,
        var PREFERENTIAL_PRICE: String,
        var PATIENT_COUPON_ID: String?
    )
}
