/*
 * Delivers the ConfirmQuickCheckBean and reports the confirmation result as a code with a message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ConfirmQuickCheckBean

interface ConfirmQuickOrderView : BaseView {
    fun setData(data: ConfirmQuickCheckBean)
    fun confirmCallBack(code: Int, msg: String)
}
