/*
 * Holds a response with a code, a message and one dated record that lists acupoints and carries
 * physical and mark names.
 */
package com.quavaren.ajzx.javabean

data class MoxiousBean(
    var code: Int,
    var `data`: Data,
    var msg: String
) {
    /**
     * Only physicalName is nullable here; every other property of this record must hold a value.
     */
    data class Data(
        var acupointList: List<Acupoint>,
        var date: String,
        var havePhysical: Int,
        var markName: String,
        var physicalName: String?
    ) {
        data class Acupoint(
            var ACUPOINT_ID: Int,
            var ACUPOINT_NAME: String,
            var ACUPOINT_RESOURCE: String,
            var ACUPOINT_TYPE: Int
        )
    }
}
