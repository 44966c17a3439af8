/*
 * Forwards surgery save, delete and info-load requests to AddSurgeryModule and relays each result
 * to AddSurgeryView. The presenter implements that view so the module reports back through it.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.module.AddSurgeryModule
import com.quavaren.ajzx.views.AddSurgeryView
import com.lzy.okgo.model.HttpParams

class AddSurgeryPresenter : BasePresenter<AddSurgeryModule, AddSurgeryView>(), AddSurgeryView {
    fun save(c: Context, params: HttpParams) {
        // params arrives already built, so the field names and values are set by the caller, not
        // here.
        module.save(c, params)
    }

    override fun saveSucess() {
        view?.saveSucess()
    }

    override fun createModule() {
        module = AddSurgeryModule()
        module.view = this
    }

    override fun deleteSucess() {
        view?.deleteSucess()
    }

    fun deleteSurgery(c: Context, id: String) {
        module.deleteSurgery(c, id)
    }

    /**
     * The getInfo taking a Context starts the load. The overload taking AddSurgeryInfoBean is the
     * module's reply, passed on to the view.
     */
    fun getInfo(c: Context, opid: String?) {
        module.getInfo(c, opid)
    }

    override fun getInfo(bean: AddSurgeryInfoBean) {
        view?.getInfo(bean)
    }
}
