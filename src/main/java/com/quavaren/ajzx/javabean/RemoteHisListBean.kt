/*
 * Nested data classes describe a response holding a numeric code, a message and a Data block that
 * carries a page of rows, a footer list and a total count. Every property is a nullable var, so an
 * absent or null value is stored as null rather than causing failure, and callers must null-check
 * at each level. As data classes, they get equals, hashCode, copy and toString built from their
 * constructor properties.
 */
package com.quavaren.ajzx.javabean

/**
 * Reaching one row takes three null-safe steps, for example response.data?.rows?.getOrNull(0),
 * because data, rows and each row entry can all be null.
 */
data class RemoteHisListBean(
    var code: Int?,
    var `data`: Data?,
    var msg: String?
) {
    /**
     * The total is its own field and is not computed from rows, so it can differ from rows.size,
     * for example a total of 40 with 10 rows on the page. Footer elements are typed Any?, so
     * readers must check their type before use.
     */
    data class Data(
        var footer: List<Any?>?,
        var rows: List<Row?>?,
        var total: Int?
    ) {
        /**
         * The backticks let 24_RT_RATE and 24_RT_RATE_REAL be names, since a Kotlin identifier
         * cannot start with a digit. Properties typed Any? hold values of no fixed type and need a
         * type check before use.
         */
        data class Row(
            var `24_RT_RATE`: Any?,
            var `24_RT_RATE_REAL`: Any?,
            var ADDRESS_ID: Any?,
            var APPLY_TIME: String?,
            var ARRIVAL_TIMES: Int?,
            var BRIEF_INTRODUCTION: String?,
            var CONSULTATION_COST: String?,
            var CONSULTATION_NUM: Int?,
            var CONSULTATION_NUM_REAL: Int?,
            var CONSULTATION_PLACE: Any?,
            var CONSULTING_DAY_NUM: Int?,
            var CONSULTING_FEE: String?,
            var CONSULTING_SEQ: Any?,
            var CONTRIBUTION_VALUE: Double?,
            var CU_EXAM_DATE: String?,
            var DOCTOR_AGE: Int?,
            var DOCTOR_BTHDAY: String?,
            var DOCTOR_ID: String?,
            var DOCTOR_NAME: String?,
            var DOCTOR_PHONENO: String?,
            var DOCTOR_SEX: Int?,
            var DOCTOR_STATUS: Int?,
            var DOCTOR_TITLE: Int?,
            var DPT_ID: Int?,
            var DPT_NAME: String?,
            var EDUCATION_TITLE: Int?,
            var EXPERT_LEVEL: Int?,
            var FREE_CON_COUNT: Int?,
            var GOOD_AT: String?,
            var HEAD_PIC: String?,
            var HOS_ID: Int?,
            var HOS_NAME: String?,
            var HOT_LEVEL: Int?,
            var ID_NUMBER: String?,
            var IS_BEST: Int?,
            var IS_OPEN: Int?,
            var IS_OPEN_CON: Int?,
            var IS_OPEN_FREE_CON: Int?,
            var IS_OPEN_REMOTE_FOLLOWUP: Int?,
            var IS_TEAM_LEADER: Int?,
            var JG_EXAM_DATE: String?,
            var LATE_TIMES: Int?,
            var LEAVE_TIMES: Int?,
            var LIKED_NUM: Int?,
            var LIKED_NUM_REAL: Int?,
            var MAIN_DISEASE: Any?,
            var MANAGE_NUM: Int?,
            var MANAGE_NUM_REAL: Int?,
            var NOREPLYTIME: Int?,
            var NOT_PASS_REASON: Any?,
            var OFFLINE_EVALUATE_NUM: Any?,
            var OFFLINE_EVALUATE_NUM_REAL: Any?,
            var ONLINE_EVALUATE_NUM: Any?,
            var ONLINE_EVALUATE_NUM_REAL: Any?,
            var OPERATOR: String?,
            var OPERATOR_TIME: String?,
            var OPERATOR_USERID: Int?,
            var ORDER_ID: String?,
            var PASS_PERSON: String?,
            var PASS_TIME: String?,
            var PATIENTID: String?,
            var PATIENT_NUM: Int?,
            var PATIENT_NUM_REAL: Int?,
            var PRACTICE_NUMBER: String?,
            var PRACTICE_PLACE: Any?,
            var RECOMMEND_INDEX: Any?,
            var REMOTE_FOLLOWUP_DAY_NUM: Int?,
            var REMOTE_FOLLOWUP_FEE: String?,
            var RF_ID: String?,
            var SALE_NUMBER: String?,
            var SIGN_PIC: Any?,
            var STATUS: Int?,
            var TEAM_TYPE: Int?,
            var TIME: String?,
            var TIME_D: String?,
            var USERID: Int?,
            var VISIT_CONSULTATION: Any?
        )
    }
}
