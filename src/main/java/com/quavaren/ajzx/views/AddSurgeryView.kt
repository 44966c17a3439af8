/*
 * Presenter callbacks that deliver an AddSurgeryInfoBean and signal a successful save or delete.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

interface AddSurgeryView : BaseView {
    fun getInfo(bean: AddSurgeryInfoBean)
    fun saveSucess()
    fun deleteSucess()
}
