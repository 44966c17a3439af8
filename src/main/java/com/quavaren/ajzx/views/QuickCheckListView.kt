/*
 * Declares the single view callback that receives a list of QuickCheckHisBean rows.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.QuickCheckHisBean

interface QuickCheckListView : BaseView {
    fun setData(datas: ArrayList<QuickCheckHisBean.Data.Row>)
}
