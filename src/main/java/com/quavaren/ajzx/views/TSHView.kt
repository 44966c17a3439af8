/*
 * Lets a presenter push a loaded list of TSHLIstBean.Data entries to its view.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.TSHLIstBean

interface TSHView : BaseView {
    fun setList(datas: ArrayList<TSHLIstBean.Data>)
}
