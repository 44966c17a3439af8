/*
 * Presenter callbacks that deliver the province, city and hospital lists and report whether
 * submitting the info succeeded, along with its message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.CityBean
import com.quavaren.ajzx.javabean.HosBean
import com.quavaren.ajzx.javabean.ProvenceBean

interface CompleshView : BaseView {
    fun setProvences(provence: ArrayList<ProvenceBean.DataBean>)
    fun setCity(citys: ArrayList<CityBean.DataBean>)
    fun setHos(hosList: ArrayList<HosBean.DataBean>)
    fun compleshInfoResp(isSuccess: Boolean, msg: String)
}
