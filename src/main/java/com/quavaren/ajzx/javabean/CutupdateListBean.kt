/*
 * Nested data classes model a response carrying an integer code, a message of any type and a
 * payload of a pack id, a reduced-day string and a mutable list of reduced packs.
 */
package com.quavaren.ajzx.javabean

data class CutupdateListBean(
    var code: Int,
    var data: Data,
    var msg: Any?
) {
    data class Data(

        var PACK_ID: String,
        var reducedDay: String,
        var reducedPackList: MutableList<ReducedPack>
    ) {
        /**
         * Only isLoadBorder has a default (false), so constructor calls may omit it.
         */
        data class ReducedPack(
            var MIN_REDUCED_DAYS: Int,
            var PACKPRICE: Double,      // 套餐费用
            var PACK_NAME: String,      // 套餐
            var PATIENT_PACK_ID: String,
            var PUBLICITY_PICTURES: String,
            var isUsedDoctorService: Int,
            var packDay: Int,
            var reducedPrice: Double,
            var remainingDay: Int,
            var isLoadBorder: Boolean = false,
        )
    }
}
