/*
 * Callbacks for the eating screen: an error signal, the summary info, the item list, and a card
 * callback.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.EatInfoBean

interface EatFragmentView : BaseView {
    fun erro()
    fun setInfo(infoBean: EatInfoBean.Data)
    fun setDatas(datas: ArrayList<EatInfoBean.Data.Data_2>)
    fun cardCallBack()
}
