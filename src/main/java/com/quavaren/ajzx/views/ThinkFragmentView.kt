/*
 * A presenter calls these to show a ThinkListBean list, to show one ThinkDetailInfoBean with an
 * isChangeDate flag, and to signal that a save finished.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ThinkDetailInfoBean
import com.quavaren.ajzx.javabean.ThinkListBean

interface ThinkFragmentView : BaseView {
    fun setList(datas: ArrayList<ThinkListBean.Data>)
    fun setDetail(thinkdetaiBean: ThinkDetailInfoBean, isChangeDate: Boolean)
    fun saveCallBack()
}
