/*
 * Only creates an IllFileModule for an IllFIleView, without setting the module's view or defining
 * requests or callbacks.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.IllFileModule
import com.quavaren.ajzx.views.IllFIleView

class IllFillPresenter : BasePresenter<IllFileModule, IllFIleView>() {
    override fun createModule() {
        module = IllFileModule()
    }
}
