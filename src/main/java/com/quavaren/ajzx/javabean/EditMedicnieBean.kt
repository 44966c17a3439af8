/*
 * Mutable holder of two pack ids and a list of named entries, each keeping its own list of times.
 */
package com.quavaren.ajzx.javabean

class EditMedicnieBean {
    var list: ArrayList<ListBean> = arrayListOf()

    var PACK_ID: String? = null
    var PATIENT_PACK_ID: String? = null

    class ListBean {
        var TIMES: ArrayList<TimeBean> = arrayListOf()
        var MEDICANTNAME: String? = null

        class TimeBean {
            /**
             * A new TimeBean reads "00:00" until TIME is assigned.
             */
            var TIME = "00:00"
        }
    }
}
