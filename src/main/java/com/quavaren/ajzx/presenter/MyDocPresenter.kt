/*
 * Fetches doctor information through MyDocModule and, as the module's registered view, forwards
 * the returned bean to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MyDocBean
import com.quavaren.ajzx.module.MyDocModule
import com.quavaren.ajzx.views.MyDocView

class MyDocPresenter:BasePresenter<MyDocModule,MyDocView>(),MyDocView{

    override fun setData(myDocBean: MyDocBean) {
        view?.setData(myDocBean)
    }

    /**
     * The result arrives in setData.
     */
    fun getInfo(c: Context){
        module.getMydoc(c)
    }

    override fun createModule() {
        module = MyDocModule()
        module.view = this
    }
}
