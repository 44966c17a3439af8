/*
 * Declares the single view callback that receives a list of MRIListBean data entries.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MRIListBean

interface MriListView : BaseView {
    fun setList(datas: ArrayList<MRIListBean.Data>)
}
