/*
 * Presenter callbacks that deliver an I131 detail bean and signal a successful save or delete.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.AddI131DetailBean

interface AddI131View : BaseView {
    fun setDetail(i131DetailBean: AddI131DetailBean)
    fun saveI131Sucess()
    fun deleteSucess()
}
