/*
 * Response holder whose non-null Data wraps an ArrayList of TypeValue entries, a type nested in
 * AddSurgeryInfoBean.
 */
package com.quavaren.ajzx.javabean

import java.util.ArrayList

data class LabDetailBean(
    var code:Int?,
    var msg:String?,
    var data:Data
) {
    data class Data(
        var itemList:ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>,
    )
}
