/*
 * Forwards a logout request to SettingsModule and relays its success or failure callbacks to
 * SettingsView. The presenter assigns itself as the module's view so those callbacks reach it
 * first.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.SettingsModule
import com.quavaren.ajzx.views.SettingsView

class SettingsPresenter : BasePresenter<SettingsModule, SettingsView>(), SettingsView {
    fun loginOut(c: Context) {
        module.loginOut(c)
    }

    override fun loginOutSucess() {
        view?.loginOutSucess()
    }

    override fun loginOutFailed() {
        view?.loginOutFailed()
    }

    override fun createModule() {
        module = SettingsModule()
        module.view = this
    }
}
