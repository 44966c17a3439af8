/*
 * Holds a response envelope of code, data and msg, where data carries dose, dates, a TSH target
 * and two nested lists of drug and target options, each flagged by an integer isChecked.
 */
package com.quavaren.ajzx.javabean

import java.util.ArrayList

data class TshDetailBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    /**
     * Unlike every other field in these classes, OTHER_DRUG_NAME here is declared non-null.
     */
    data class Data(
        var DOSE: String?,
        var DRUG_LIST: ArrayList<DRUGLIST?>?,
        var DRUG_NAME: String?,
        var ID: String?,
        var START_DATE: String?,
        var TARGET_LIST: ArrayList<TARGETLIST?>?,
        var TSH_TARGET: String?,
        var UPDATE_DATE: String?,
        var OTHER_DRUG_NAME: String
    ) {
        data class DRUGLIST(
            var NAME: String?,
            var OTHER_DRUG_NAME: String?,
            var TYPE: Int?,
            var isChecked: Int?
        )

        data class TARGETLIST(
            var TARGET: String?,
            var TYPE: Int?,
            var isChecked: Int?

        )
    }
}
