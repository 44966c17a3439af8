/*
 * Declares the single view callback that receives a list of LabListBean data entries.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.LabListBean

interface LabListView : BaseView {
    fun setList(datas: ArrayList<LabListBean.Data>)
}
