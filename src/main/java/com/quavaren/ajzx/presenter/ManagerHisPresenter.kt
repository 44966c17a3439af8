/*
 * Pairs ManagerHisModule with ManagerHisView and creates the module without registering this
 * presenter as its view.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.ManagerHisModule
import com.quavaren.ajzx.views.ManagerHisView

class ManagerHisPresenter:BasePresenter<ManagerHisModule,ManagerHisView>(){

    override fun createModule() {
        module = ManagerHisModule()
    }
}
