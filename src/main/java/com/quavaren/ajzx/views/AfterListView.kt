/*
 * A single callback that hands the view the AfterListBean rows it displays.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.AfterListBean

interface AfterListView : BaseView {
    fun setDatas(datas: ArrayList<AfterListBean.Data.Row>)
}
