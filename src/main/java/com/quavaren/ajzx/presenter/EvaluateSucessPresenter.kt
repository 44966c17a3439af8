/*
 * Pairs EvaluateSucessModule with EvaluateSucessView as a presenter whose createModule creates
 * nothing, and it adds no requests or callbacks.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.EvaluateSucessModule
import com.quavaren.ajzx.views.EvaluateSucessView

class EvaluateSucessPresenter : BasePresenter<EvaluateSucessModule, EvaluateSucessView>(){
    override fun createModule() {

    }
}
