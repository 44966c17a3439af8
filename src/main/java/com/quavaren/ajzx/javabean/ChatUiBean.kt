/*
 * Nested data classes model a response made of a code, a message and a Data record, which groups
 * integer consultation fields with nested asker, doctor and comment records.
 */
package com.quavaren.ajzx.javabean

/**
 * Every property is a nullable var with no default, so each constructor call must pass all
 * arguments and readers must null-check.
 */
data class ChatUiBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * quickLanguage is typed Any?, so its shape is unfixed and needs a cast before use.
     */
    data class Data(
        var CON_TYPE: Int?,
        var FREE_CON_COUNT: Int?,
        var REMAINTIME: Int?,
        var STATUS: Int?,
        var askerInfo: AskerInfo?,
        var doctorInfo: DoctorInfo?,
        var isComment: Int?,
        var quickLanguage: Any?,
        var comment: Comment?
    ) {
        data class AskerInfo(
            var AGE: Int?,
            var DISEASE_TYPE: String?,
            var DZSQZZZM: String?,
            var DZSZZXSZZQ: String?,
            var REAL_NAME: String?,
            var SEX: Int?,
            var imgs: String?
        )

        data class Comment(
            var COMMENT_CONTENT: String?,
            var MAIN_SATISFACTION: Int?,
            var LABEL: String?
        )

        /**
         * CONSULTING_FEE is a String, so arithmetic needs an explicit parse.
         */
        data class DoctorInfo(
            var CONSULTING_FEE: String?,
            var DOCTOR_ID: String?,
            var DOCTOR_NAME: String?,
            var DOCTOR_SEX: Int?,
            var DOCTOR_TITLE: Int?,
            var DPT_NAME: String?,
            var EDUCATION_TITLE: Int?,
            var EXPERT_LEVEL: Int?,
            var HEAD_PIC: String?,
            var HOS_NAME: String?,
            var IS_TEAM_LEADER: Int?
        )
    }
}
