/*
 * Declares the single view callback that receives a list of RemoteHisListBean rows for display.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.RemoteHisListBean

interface RemoteServiceListView : BaseView {
    fun setListData(datas: ArrayList<RemoteHisListBean.Data.Row>)
}
