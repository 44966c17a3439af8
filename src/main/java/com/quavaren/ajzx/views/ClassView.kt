/*
 * Delivers the CurriculumListBean entries and, through a separate callback, an EndInfoBean.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.CurriculumListBean
import com.quavaren.ajzx.javabean.EndInfoBean

interface ClassView : BaseView {
    fun setCurrList(listDatas: ArrayList<CurriculumListBean.DataBean>)
    fun setEndInfo(endInfoBean: EndInfoBean)
}
