/*
 * Declares the single view callback that receives a list of OtherListBean data entries.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.OtherListBean

interface OtherListView : BaseView {
    fun setList(datas: ArrayList<OtherListBean.Data>)
}
