/*
 * Nested data classes wrap a code, message and data holding an optional list of rows.
 */
package com.quavaren.ajzx.javabean

data class AfterListBean(var code:Int?,var data:Data?,var msg:String?){
    data class Data(var rows:List<Row>?){
        data class Row(var MB_ID:String?,var MB_DT_ID:String?,var REAL_NAME:String?,var yTime:String)
    }
}
