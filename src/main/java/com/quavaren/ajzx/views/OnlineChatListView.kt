/*
 * Declares the single view callback that receives a list of OnlineHisBean rows.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.OnlineHisBean

interface OnlineChatListView : BaseView {
    fun setDatas(datas: ArrayList<OnlineHisBean.Data.Row>)
}
