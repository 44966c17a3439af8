/*
 * Declares the single view callback that receives a list of OffLineListBean rows.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.OffLineListBean

interface OffLineListView : BaseView {
    fun setData(datas: ArrayList<OffLineListBean.Data.Row>)
}
