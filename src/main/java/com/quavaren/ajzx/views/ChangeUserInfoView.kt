/*
 * Reports whether a user-info change succeeded, and the failure path carries a message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface ChangeUserInfoView : BaseView {
    fun changeInfoSuccess()
    fun changeInfoFailed(msg: String)
}
