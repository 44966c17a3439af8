/*
 * Declares callbacks for an SMS sent, a failed send with message, and a registration result.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface RegisView : BaseView {
    fun sendSmsSuccess()
    fun regisResp(isSuccess : Boolean, msg : String)
    fun sendFailed(msg: String)
}
