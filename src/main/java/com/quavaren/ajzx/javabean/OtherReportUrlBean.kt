/*
 * Pairs a report type string with its list of image URLs.
 */
package com.quavaren.ajzx.javabean

import java.util.ArrayList

data class OtherReportUrlBean(
    var type: String,
    val imgUrls: ArrayList<String>
)
