/*
 * Holds a response whose data describes one I131 record: its date, dose, absorption rate, purpose
 * and adverse events. The purpose and adverse-event options each come as a list of values with an
 * isChecked flag.
 */
package com.quavaren.ajzx.javabean

import java.util.ArrayList

data class AddI131DetailBean(
    var code: Int?,
    var data: Data?,
    var msg: String?
) {
    /**
     * The field names match the JSON keys exactly, and every field is nullable.
     */
    data class Data(
        var ADVERSEEVENTLIST: ArrayList<ADVERSEEVENTLISTBean>?,
        var I131_ABSORPTION_RATE: String?,
        var I131_ADVERSE_EVENT: String?,
        var I131_ADVERSE_OTHER: String?,
        var I131_DATE: String?,
        var I131_DOSE: String?,
        var I131_ID: String?,
        var I131_PURPOSE: String?,
        var PURPOSELIST: ArrayList<PURPOSELISTBean>?
    ) {

        data class ADVERSEEVENTLISTBean(
            var isChecked: Int?,
            var value: String?
        )

        data class PURPOSELISTBean(
            var isChecked: Int?,
            var value: String?
        )
    }
}
