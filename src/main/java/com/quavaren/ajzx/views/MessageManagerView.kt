/*
 * Declares view callbacks for loading SettingRemindBean switch state and confirming a successful
 * set.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.SettingRemindBean

interface MessageManagerView : BaseView {
    fun setSwitch(noticeSwitchBean: SettingRemindBean)
    fun setSucess()
}
