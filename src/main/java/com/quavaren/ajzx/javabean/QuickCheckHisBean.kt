/*
 * Holds one response as nested, mutable data classes: an outer object with an integer code, a
 * message and a Data payload, where Data carries a list of Row records, a total and a footer of
 * strings. Nothing here parses or checks values, so callers must handle null at every level.
 */
package com.quavaren.ajzx.javabean

/**
 * Every property is a nullable var, so a missing value reads as null rather than a default.
 */
data class QuickCheckHisBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    /**
     * total is stored apart from rows, so nothing keeps it equal to rows.size.
     */
    data class Data(
        var footer: List<String>?,
        var rows: List<Row>?,
        var total: Int?
    ) {
        /**
         * Numeric readings are Int?, so fractional values cannot be held; equals and copy cover
         * every property.
         */
        data class Row(
            var AFP: Int?,
            var CALCIUM: Int?,
            var CEA: Int?,
            var COMPLETE_DATE: String?,
            var COMPLETE_MEMO: String?,
            var COMPLETE_PERSON: String?,
            var CREATE_TIME: String?,
            var EXAM_CU: Int?,
            var EXAM_DATE: String?,
            var EXAM_ENTOURAGE: String?,
            var EXAM_MEMO: String?,
            var FT3: Int?,
            var FT4: Int?,
            var HCT: Int?,
            var HOS_ID: String?,
            var HOS_NAME: String?,
            var HTG: Int?,
            var LAST_REVIEW_DATE: String?,
            var LIST_PIC: String?,
            var MAGNESIUM: Int?,
            var MEDICAL_CARD_NUM: String?,
            var MEMO: String?,
            var NEXT_REVIEW_DATE: String?,
            var OPERATOR: String?,
            var OPERATOR_TIME: String?,
            var OPERATOR_USERID: String?,
            var ORDER_ID: String?,
            var ORDER_NO: String?,
            var OTHER_EXAM: String?,
            var PATIENTID: Int?,
            var PHONENO: String?,
            var PHOSPHORUS: Int?,
            var POTASSIUM: Int?,
            var PTH: Int?,
            var QUICK_ID: String?,
            var REAL_NAME: String?,
            var REPORT_RECEIVE_ADRESS: String?,
            var SEX: Int?,
            var STATUS: Int?,
            var T3: Int?,
            var T4: Int?,
            var TGAb: Int?,
            var TPO: String?,
            var TPOab: Int?,
            var TRAB: Int?,
            var TSH: Int?,
            var VITAMIND: Int?
        )
    }
}
