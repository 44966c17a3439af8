/*
 * Drives a service detail screen by loading detail data, verifying a package and committing a
 * trial through ServiceDetailModule, then forwarding each result to ServiceDetailView. The
 * presenter is the module's view, so each result the module sends to its view enters through an
 * override here. That override drops the result when no view is attached, because every forward
 * uses a safe call on view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ServiceDetailBean
import com.quavaren.ajzx.javabean.TryItBean
import com.quavaren.ajzx.module.ServiceDetailModule
import com.quavaren.ajzx.views.ServiceDetailView

class ServiceDetailPresenter : BasePresenter<ServiceDetailModule, ServiceDetailView>(), ServiceDetailView {
    override fun packageVerifyResp(code: Int, msg: String) {
        view?.packageVerifyResp(code, msg)
    }


    /**
     * Although named commitService, this delegates to the module's tryIt with the package id.
     */
    fun commitService(c: Context, packId: String) {
        module?.tryIt(c, packId)
    }


    fun getData(c: Context) {
        module.getData(c)
    }


    override fun commitServiceResp(baseBean: TryItBean) {
        view?.commitServiceResp(baseBean)
    }

    override fun commitFailed(msg: String) {
        view?.commitFailed(msg)
    }

    override fun setData(serviceDetailBean: ServiceDetailBean) {
        view?.setData(serviceDetailBean)
    }


    fun packageVerify(c: Context, pid: String) {
        module.serviceVerify(c, pid)
    }

    override fun createModule() {
        module = ServiceDetailModule()
        module.view = this
    }


}
