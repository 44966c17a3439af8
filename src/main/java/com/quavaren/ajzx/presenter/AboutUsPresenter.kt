/*
 * Pairs AboutUsModule with AboutUsView through BasePresenter. createModule builds the module but
 * never sets its view, so nothing is relayed through this presenter.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.AboutUsModule
import com.quavaren.ajzx.views.AboutUsView

class AboutUsPresenter : BasePresenter<AboutUsModule, AboutUsView>() {
    override fun createModule() {
        module = AboutUsModule()
    }
}
