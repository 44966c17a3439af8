/*
 * Only creates a BuySuccessModule; unlike its siblings it registers no callback view and forwards
 * nothing.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.BuySuccessModule
import com.quavaren.ajzx.views.BuySuccessView

class BuySuccessPresenter : BasePresenter<BuySuccessModule,BuySuccessView>(){
    override fun createModule() {
        module = BuySuccessModule()
    }
}
