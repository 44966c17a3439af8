/*
 * Declares view callbacks for the Acupoint list and for the whole MoxiousBean data object.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MoxiousBean

interface MoxibustionView : BaseView {
    fun setMoxibustionInfo(datas: ArrayList<MoxiousBean.Data.Acupoint>)
    fun setMoxi(info : MoxiousBean.Data)
}
