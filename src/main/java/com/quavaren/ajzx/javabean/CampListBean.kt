/*
 * Models a response of a code, a msg and a list of Data records.
 */
package com.quavaren.ajzx.javabean

/**
 * Unlike CalenderBean, this class is not Serializable, and only msg may be null.
 */
data class CampListBean(var code: Int,
                        var data: List<Data>,
                        var msg: Any?) {


    data class Data(var DESCRIPTION: String,
                    var ID: String,
                    var ORDER_AMOUNT_TOTAL: Double,
                    var PACK_NAME: String,
                    var TIME_LIMIT: Int,
                    var TIME_UNIT: String    ,
                    var PUBLICITY_PICTURES:String
    )

}
