/*
 * Fetches quick-check info and runs a validation through QuickCheckModule. The module replies via
 * setInfo and callBack on this presenter, which pass each result on to the attached
 * QuickCheckView.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.QuickCheckInfoBean
import com.quavaren.ajzx.module.QuickCheckModule
import com.quavaren.ajzx.views.QuickCheckView

class QucikCheckPresenter : BasePresenter<QuickCheckModule, QuickCheckView>(), QuickCheckView {

    fun getInfo(c: Context) {
        module.getInfo(c)
    }

    override fun setInfo(info: QuickCheckInfoBean.Data) {
        view?.setInfo(info)
    }

    override fun createModule() {
        setModule(QuickCheckModule())
        // If module is null here, the view assignment is skipped.
        module?.view = this
    }

    override fun callBack(code: Int, msg: String) {
        view?.callBack(code,msg)
    }

    fun vali(c: Context){
        module.valiCheck(c)
    }
}
