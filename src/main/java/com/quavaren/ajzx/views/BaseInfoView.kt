/*
 * Receives the same AddSurgeryInfoBean type as AddSurgeryView, plus a save-success signal.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

interface BaseInfoView : BaseView {
    fun setInfo(bean: AddSurgeryInfoBean)
    fun saveSucess()
}
