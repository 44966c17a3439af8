/*
 * Two callbacks: one delivers hospital info and the other delivers the list of ChooseOnlineDocBean
 * entries.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ChooseOnlineDocBean
import com.quavaren.ajzx.javabean.OnlineHosBean

interface ChooseOnlineDocView : BaseView {
    fun setHosInfo(info: OnlineHosBean.Data)
    fun setDocs(datas: ArrayList<ChooseOnlineDocBean.Data>)
}
