/*
 * Declares paired success and failure callbacks for logging out, neither carrying data.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface SettingsView : BaseView {
    fun loginOutSucess()
    fun loginOutFailed()
}
