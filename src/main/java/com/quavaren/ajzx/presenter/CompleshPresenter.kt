/*
 * Links CompleshModule and CompleshView for a profile-completion form. Lookups for provinces,
 * cities and hospitals, and the final submit, go to the module. Its replies come back through the
 * view-interface overrides, which pass each one to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.CityBean
import com.quavaren.ajzx.javabean.HosBean
import com.quavaren.ajzx.javabean.ProvenceBean
import com.quavaren.ajzx.module.CompleshModule
import com.quavaren.ajzx.views.CompleshView

class CompleshPresenter : BasePresenter<CompleshModule,CompleshView>(),CompleshView {
    override fun setHos(hosList: ArrayList<HosBean.DataBean>) {
        // Because of the safe call, the result is quietly dropped when no view is attached; every
        // forwarding method here behaves this way.
        getView()?.setHos(hosList)
    }

    override fun compleshInfoResp(isSuccess: Boolean, msg: String) {
        getView()?.compleshInfoResp(isSuccess, msg)
    }

    override fun setCity(citys: ArrayList<CityBean.DataBean>) {
        getView()?.setCity(citys)
    }

    override fun setProvences(provence: ArrayList<ProvenceBean.DataBean>) {
        getView()?.setProvences(provence)
    }

    override fun createModule() {
        setModule(CompleshModule())
        module.view = this
    }

    /**
     * The module takes pid before the context, the reverse of this method's order.
     */
    fun getCity(pid: String, c: Context){
        getModule().getCity(pid, c)
    }

    fun getProvence(c: Context){
        getModule().getProvence(c)
    }

    fun getHos(c: Context){
        getModule().getHos(c)
    }

    fun complesh(HOS_ID: String, CITY_ID: String, PROVINCE_ID: String, BTHDAY: String, REAL_NAME: String, sex: Int, DISEASE_TYPE: String, c: Context){
        getModule()?.compleshInfo(HOS_ID, CITY_ID, PROVINCE_ID, BTHDAY, REAL_NAME, sex, DISEASE_TYPE, c)
    }
}
