/*
 * Asks OtherListModule for its list and hands the returned OtherListBean.Data items to
 * OtherListView. The presenter registers itself with the module, so the list comes back through
 * setList.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.OtherListBean
import com.quavaren.ajzx.module.OtherListModule
import com.quavaren.ajzx.views.OtherListView

class OtherPresenter : BasePresenter<OtherListModule, OtherListView>(), OtherListView {
    fun otherList(c: Context) {
        module.otherList(c)
    }

    override fun createModule() {
        setModule(OtherListModule())
        module.view = this
    }

    override fun setList(datas: ArrayList<OtherListBean.Data>) {
        view?.setList(datas)
    }
}
