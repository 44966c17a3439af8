/*
 * Loads an I131 list through an I131ListModule wired back to this presenter as its view. setList
 * then forwards the returned rows to the I131ListView, or drops them when no view is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.I131ListBean
import com.quavaren.ajzx.module.I131ListModule
import com.quavaren.ajzx.views.I131ListView
import java.util.ArrayList

class I131ListPresenter : BasePresenter<I131ListModule, I131ListView>(), I131ListView {
    override fun createModule() {
        module = I131ListModule()
        module!!.view = this
    }

    fun getList(c: Context) {
        module!!.getList(c)
    }

    override fun setList(datas: ArrayList<I131ListBean.Data>) {
        if (view != null) {
            view!!.setList(datas)
        }
    }
}
