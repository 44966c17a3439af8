/*
 * Delivers a PackNewBean and reports the commit result as a code plus a message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.PackNewBean

interface ConfirmPackNewView : BaseView {
    fun callBack(bean: PackNewBean)
    fun commitResp(code: Int, msg: String)
}
