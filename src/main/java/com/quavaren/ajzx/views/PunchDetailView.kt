/*
 * Declares view callbacks for ViewData entries and data-less save and delete success signals.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.PunchDetailBean

interface PunchDetailView : BaseView {
    fun setDatas(datas: ArrayList<PunchDetailBean.Data.ViewData>)
    fun saveSucess()
    fun deleteSucess()
}
