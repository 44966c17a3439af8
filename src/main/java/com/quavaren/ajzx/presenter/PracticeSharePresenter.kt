/*
 * Supplies a new PracticeShareModule on createModule; no requests, callbacks or view registration
 * are defined here.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.PracticeShareModule
import com.quavaren.ajzx.views.PracticeShareView

class PracticeSharePresenter : BasePresenter<PracticeShareModule, PracticeShareView>() {
    override fun createModule() {
        setModule(PracticeShareModule())
    }
}
