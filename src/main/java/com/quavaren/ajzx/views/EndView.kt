/*
 * Reports whether a save succeeded or failed, and delivers the PracticeBean list.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.PracticeBean

interface EndView : BaseView {
    fun saveSuccess()
    fun saveFaied()
    fun setPracticeList(datas: ArrayList<PracticeBean.DataBean>)
}
