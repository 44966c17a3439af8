/*
 * Only creates a HealSubjectModule for a HealSubjectView, without setting the module's view or
 * adding any requests or callbacks.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.HealSubjectModule
import com.quavaren.ajzx.views.HealSubjectView

class HealSubjectPresenter : BasePresenter<HealSubjectModule, HealSubjectView>() {
    override fun createModule() {
        module = HealSubjectModule()
    }
}
