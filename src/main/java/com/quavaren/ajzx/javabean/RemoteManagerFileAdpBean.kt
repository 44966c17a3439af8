/*
 * Holds one report entry: a nullable reportName plus a non-null checkDay and reportPath.
 */
package com.quavaren.ajzx.javabean

data class RemoteManagerFileAdpBean(var reportName:String?,
    var checkDay:String,var  reportPath:String)
