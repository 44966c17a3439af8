/*
 * Declares the single view callback that receives a list of PunchListBean data entries.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.PunchListBean

interface PunchListView : BaseView {
    fun setList(datas: ArrayList<PunchListBean.Data>)
}
