/*
 * Nested data classes hold a response made of an integer code, a message and a data block with a
 * row list, a total and a footer; every property is a nullable var, so callers null-check each
 * level before reading.
 */
package com.quavaren.ajzx.javabean

data class OnlineHisBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    /**
     * Elements of footer are typed Any?, so any use of them needs a cast or type check; rows and
     * total are read independently, as nothing here ties total to the rows list size.
     */
    data class Data(
        var footer: List<Any?>?,
        var rows: List<Row>?,
        var total: Int?
    ) {
        /**
         * Property names are upper-case and used exactly as written; time values stay unparsed
         * strings, IS_ flags are Int? rather than Boolean, and Any? fields need casts.
         */
        data class Row(
            var EDUCATION_TITLE: Int?,
            var ALLERGY_HISTORY: Any?,
            var CM_ID: String?,
            var COMMISION_RATIO: Any?,
            var CON_REASON: Any?,
            var CON_TYPE: String?,
            var CREATE_TIME: String?,
            var DELAY_TIME: Any?,
            var DEPARTMENT: String?,
            var DISEASE_CONDITION: String?,
            var DOCTOR_ID: String?,
            var DOCTOR_NAME: String?,
            var DOCTOR_REFUSE_REASON: String?,
            var DOCTOR_TITLE: Int?,
            var DOCUMENT_ID: String?,
            var DRUG_USER: Any?,
            var DURATION_TIME: Any?,
            var END_TIME: Any?,
            var FREE_CON_COUNT: Any?,
            var TIME_D: String?,
            var HEAD_PIC: String?,
            var IS_COMMENT: Int?,
            var IS_DOCTOR_START: Any?,
            var IS_LOCK: Int?,
            var IS_OVER: Int?,
            var IS_REPLY: Any?,
            var IS_USE_DRUG: Int?,
            var LOCK_TIME: Any?,
            var ORDER_ID: String?,
            var ORDER_STATUS: Int?,
            var ORDER_TIME: String?,
            var OVER_TIME: Any?,
            var PAST_HISTORY: Any?,
            var PATIENTID: Int?,
            var PATIENT_PACK_ID: Int?,
            var P_FREE_NUMBER: Any?,
            var START_TIME: String?,
            var STATUS: Int?,
            var SUBMIT_TIME: String?,
            var SUBMIT_TIME_D: String?,
            var TEAM_DOCTOR_ID: Any?,
            var TEAM_TIME: Any?,
            var TITLE: Any?,
            var USERID: Int?
        )
    }
}
