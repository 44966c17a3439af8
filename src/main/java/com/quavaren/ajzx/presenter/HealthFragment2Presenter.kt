/*
 * Pairs HealthFragment2Module with HealthFragment2View, but its createModule is empty, so it
 * builds no module and has no requests or callbacks.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.HealthFragment2Module
import com.quavaren.ajzx.views.HealthFragment2View

class HealthFragment2Presenter : BasePresenter<HealthFragment2Module, HealthFragment2View>() {
    override fun createModule() {

    }
}
