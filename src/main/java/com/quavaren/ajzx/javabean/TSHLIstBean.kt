/*
 * Models a response with a code, a message and records of drug, dose, dates and TSH target.
 */
package com.quavaren.ajzx.javabean

data class TSHLIstBean(
    var code: Int?,
    var data: ArrayList<Data>?,
    var msg: String?
) {
    data class Data(
        var CREATE_TIME: String?,
        var DOSE: String?,
        var DRUG_NAME: String?,
        var ID: String?,
        var START_DATE: String?,
        var TSH_TARGET: String?,
        var UPDATE_DATE: String?
    )
}
