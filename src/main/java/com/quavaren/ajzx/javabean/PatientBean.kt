/*
 * Holds a code, an untyped msg and a list of Data records; the list and its entries may be null.
 */
package com.quavaren.ajzx.javabean

data class PatientBean(
    var code: Int?,
    var data: List<Data?>?,
    var msg: Any?
) {
    data class Data(
        var type: Int?,
        var AGE: Int?,
        var DOCUMENT_ID: String?,
        var REAL_NAME: String?,
        var SEX: Int?
    )
}
