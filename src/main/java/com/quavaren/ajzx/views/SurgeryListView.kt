/*
 * Declares callbacks delivering either a SurgeryListBean or a data-less noData signal.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.SurgeryListBean

interface SurgeryListView : BaseView {
    fun getList(surgeryListBean: SurgeryListBean)
    fun noData()
}
