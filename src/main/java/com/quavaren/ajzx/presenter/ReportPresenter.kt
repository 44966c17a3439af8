/*
 * Sends report content through ReportModule and relays the success flag and message back to
 * ReportView. Assigning itself as the module's view puts this presenter between the module and the
 * screen.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.ReportModule
import com.quavaren.ajzx.views.ReportView

class ReportPresenter : BasePresenter<ReportModule, ReportView>(), ReportView {

    override fun reportResp(isSuccess: Boolean, msg: String) {
        view?.reportResp(isSuccess, msg)
    }

    override fun createModule() {
        module = ReportModule()
        module.view = this
    }


    fun report(content: String, c: Context) {
        module.report(content, c)
    }
}
