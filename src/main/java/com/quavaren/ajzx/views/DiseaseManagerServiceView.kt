/*
 * A single callback that delivers the ServiceListBean data entries for display.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ServiceListBean

interface DiseaseManagerServiceView : BaseView {
    fun setListDatas(datas: ArrayList<ServiceListBean.Data>)
}
