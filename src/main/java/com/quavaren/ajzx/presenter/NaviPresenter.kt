/*
 * Links NaviModule to this presenter as its view; no requests or callbacks are defined here.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.NaviModule
import com.quavaren.ajzx.views.NaviView

class NaviPresenter : BasePresenter<NaviModule,NaviView>(),NaviView{
    override fun createModule() {
        setModule(NaviModule())
        module.view = this
    }
}
