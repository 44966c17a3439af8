/*
 * Submits a refund request for an order, with a reason, through the module's refond; the module
 * reports success to this presenter, which forwards commitSucess to the view if one is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.RefoundModule
import com.quavaren.ajzx.views.RefoundView

class RefoundPresenter : BasePresenter<RefoundModule, RefoundView>(), RefoundView {
    override fun createModule() {
        module =RefoundModule().apply {
            view = this@RefoundPresenter
        }
    }

    fun refund(c: Context, orderId: String, reason: String) {
        module.refond(c, orderId, reason)
    }

    override fun commitSucess() {
        view?.commitSucess()
    }

}
