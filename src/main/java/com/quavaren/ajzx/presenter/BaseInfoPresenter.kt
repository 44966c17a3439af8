/*
 * Saves and loads base info through BaseInfoModule and relays the results to BaseInfoView. The
 * presenter implements that view so createModule can register it with the module.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.module.BaseInfoModule
import com.quavaren.ajzx.views.BaseInfoView
import com.lzy.okgo.model.HttpParams

class BaseInfoPresenter : BasePresenter<BaseInfoModule, BaseInfoView>(), BaseInfoView {
    fun saveBaseInfo(c: Context, params: HttpParams) {
        // params is sent exactly as the caller built it.
        module.saveBaseInfo(c, params)
    }

    override fun setInfo(bean: AddSurgeryInfoBean) {
        // Loaded info arrives as an AddSurgeryInfoBean, the same bean type the surgery screen
        // receives.
        view?.setInfo(bean)
    }

    fun getInfo(c: Context) {
        // No id is passed, so which record gets loaded is decided inside the module.
        module.getInfo(c)
    }

    override fun saveSucess() {
        view?.saveSucess()
    }

    override fun createModule() {
        module = BaseInfoModule()
        module.view = this
    }
}
