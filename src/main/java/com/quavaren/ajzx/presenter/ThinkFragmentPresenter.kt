/*
 * Relays save, list and detail requests from the screen to ThinkFragmentModule and forwards the
 * matching callbacks to ThinkFragmentView. The presenter is assigned as the module's view, so
 * results come back through its overrides. They are dropped when no view is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.ThinkDetailInfoBean
import com.quavaren.ajzx.javabean.ThinkListBean
import com.quavaren.ajzx.module.ThinkFragmentModule
import com.quavaren.ajzx.views.ThinkFragmentView

class ThinkFragmentPresenter : BasePresenter<ThinkFragmentModule, ThinkFragmentView>(), ThinkFragmentView {
    fun save(c: Context, mid: String) {
        module.save(c, mid)
    }

    fun getList(c: Context) {
        module.getList(c)
    }

    fun getDetail(c: Context, toDay: String, s: String?, isChangeDate: Boolean) {
        module.getDetail(c, toDay, s, isChangeDate)
    }

    override fun saveCallBack() {
        view?.saveCallBack()
    }

    override fun setList(datas: ArrayList<ThinkListBean.Data>) {
        view?.setList(datas)
    }

    /**
     * Receives the isChangeDate flag alongside the detail and hands both to the view unchanged.
     * getDetail passes a flag of the same name into the module.
     */
    override fun setDetail(thinkdetaiBean: ThinkDetailInfoBean, isChangeDate: Boolean) {
        view?.setDetail(thinkdetaiBean, isChangeDate)
    }

    override fun createModule() {
        module = ThinkFragmentModule()
        module.view = this
    }
}
