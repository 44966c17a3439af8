/*
 * Passes evaluation saves and tag lookups to an EvaluateModule whose view is this presenter.
 * saveSucess and setTags therefore come back here and go on to the EvaluateView. Both requests use
 * module!! and throw if no module is set.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.EvaluateModule
import com.quavaren.ajzx.views.EvaluateView
import java.util.ArrayList

class EvaluatePresenter : BasePresenter<EvaluateModule, EvaluateView>(), EvaluateView {
    override fun createModule() {
        module = EvaluateModule()
        module!!.view = this
    }

    fun saveEva(c: Context, cmId: String, score: Int, label: String, commentContent: String) {
        module!!.saveEva(c, cmId, score, label, commentContent)
    }

    override fun saveSucess() {
        if (view != null) {
            view!!.saveSucess()
        }
    }

    fun getTags(c: Context, cmid: String) {
        module!!.getTags(c, cmid)
    }

    /**
     * Drops the tags when no view is attached.
     */
    override fun setTags(tags: ArrayList<String>) {
        if (view != null) {
            view!!.setTags(tags)
        }
    }
}
