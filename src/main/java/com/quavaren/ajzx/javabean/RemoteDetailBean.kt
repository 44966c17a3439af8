/*
 * Holds a nested response shape: an outer code and msg around a Data payload that groups six lists
 * of image entries with one record map and one order. All are mutable data classes, so equality
 * and copy follow their fields.
 */
package com.quavaren.ajzx.javabean

/**
 * Only data is non-null; code and msg may be null and need checks before use.
 */
data class RemoteDetailBean(
    var code: Int?,
    var msg: Int?,
    var data: Data
) {
    /**
     * Each list is nullable on its own, so an absent list and an empty one are separate cases to
     * handle.
     */
    data class Data(
        var pulist: ArrayList<ImgListBean>?,
        var culist: ArrayList<ImgListBean>?,
        var jglist: ArrayList<ImgListBean>?,
        var ctlist: ArrayList<ImgListBean>?,
        var mrilist: ArrayList<ImgListBean>?,
        var othlist: ArrayList<ImgListBean>?,
        var rfmap: RfMap?,
        var order: Order?

    ) {
        /**
         * One entry type is shared by all six lists.
         */
        data class ImgListBean(
            var ATT_NAME: String?,
            var ATT_TYPE: Int?,
        )

        /**
         * Fields typed Any? need a cast or type check before use.
         */
        data class RfMap(
            var CREATE_TIME: String?,
            var CT_EXAM_DATE: String?,
            var CU_EXAM_DATE: String?,
            var DOCTOR_NAME: String?,
            var DOCTOR_REPLY: Int?,
            var DOCTOR_SEX: Any?,
            var DOCTOR_TITLE: Int?,
            var DPT_NAME: String?,
            var HEAD_PIC: String?,
            var HOS_NAME: String?,
            var JG_EXAM_DATE: String?,
            var MEMO: String?,
            var MRI_EXAM_DATE: String?,
            var NEXT_DATE: String?,
            var NEXT_DATE_OTHER: Any?,
            var NEXT_EXAM: String?,
            var NEXT_EXAM_OTHER: Any?,
            var OTHER: String?,
            var OTHER_EXAM_DATE: String?,
            var PATIENTID: String?,
            var PUNCTURE_EXAM_DATE: String?,
            var REAL_NAME: String?,
            var REPLY_TIME: Any?,
            var RF_ID: String?,
            var STATUS: Int?,
            var SUBMIT_TIME: String?,
            var SUPPLEMENT_EXAM: String?,
            var SUPPLEMENT_EXAM_OTHER: Any?,
            var EDUCATION_TITLE: Int?

        )
        /**
         * RF_ID has the same type as RfMap.RF_ID.
         */
        data class Order(
            var ID: Any?,
            var RF_ID: String?
        )
    }

}
