/*
 * Creates a PracticeModule only; the presenter implements no view callbacks and does not register
 * itself with the module.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.PracticeModule
import com.quavaren.ajzx.views.PracticeView

class PracticePresenter : BasePresenter<PracticeModule,PracticeView>(){
    override fun createModule() {
        setModule(PracticeModule())
    }
}
