/*
 * Binds the health-data module and view types to the presenter base; its createModule body is
 * empty, so nothing in this class sets module or wires callbacks.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.MyHealthDataModule
import com.quavaren.ajzx.views.MyHealthDataView

class MyHealDataPresenter:BasePresenter<MyHealthDataModule,MyHealthDataView>(){

    override fun createModule() {
    }
}
