/*
 * Declares the module and view types only; createModule sets no module and the presenter forwards
 * no calls.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.QuickCheckBuySucessModule
import com.quavaren.ajzx.views.QuickCheckBuySucessView

class QuickCheckBuySucessPresenter :
    BasePresenter<QuickCheckBuySucessModule, QuickCheckBuySucessView>() {
    override fun createModule() {
    }
}
