/*
 * Reads and updates notification switch settings through MessageManagerModule, relaying the loaded
 * settings and a success signal to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.SettingRemindBean
import com.quavaren.ajzx.module.MessageManagerModule
import com.quavaren.ajzx.views.MessageManagerView

class MessageManagerPresenter:BasePresenter<MessageManagerModule,MessageManagerView>(),MessageManagerView {
    override fun setSucess() {
       view?.setSucess()
    }

    fun get(c:Context){
        module.get(c)
    }

    /**
     * This setSwitch sends a change request; the override taking SettingRemindBean is the callback
     * that delivers settings, so the two differ only by parameters.
     */
    fun setSwitch(c:Context,type:Int,status:Int){
        module.setSwitch(c,type,status)
    }

    override fun setSwitch(noticeSwitchBean: SettingRemindBean) {
        view?.setSwitch(noticeSwitchBean)
    }

    override fun createModule() {
        module = MessageManagerModule()
        module.view = this
    }
}
