/*
 * Requests camp info through MyCampModule and, as the module's registered view, passes the
 * returned bean on to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MyCampBean
import com.quavaren.ajzx.module.MyCampModule
import com.quavaren.ajzx.views.MyCampView

class MyCampPresenter:BasePresenter<MyCampModule,MyCampView>(),MyCampView{
    override fun setMyCamp(myCampBean: MyCampBean) {
        view?.setMyCamp(myCampBean)
    }

    /**
     * Calls the module's getInfo; the result arrives in setMyCamp.
     */
    fun getCamp(c: Context){
        module.getInfo(c)
    }

    override fun createModule() {
        module = MyCampModule()
        module.view = this
    }
}
