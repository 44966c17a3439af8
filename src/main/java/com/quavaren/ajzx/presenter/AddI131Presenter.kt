/*
 * Connects AddI131View and AddI131Module for saving, loading and deleting an I131 entry. Each
 * request method passes straight to the module. The presenter also implements AddI131View, so the
 * module reports to it and it passes each result to its own view. createModule must register the
 * presenter as the module's view, or results never come back.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.AddI131DetailBean
import com.quavaren.ajzx.module.AddI131Module
import com.quavaren.ajzx.views.AddI131View

class AddI131Presenter : BasePresenter<AddI131Module, AddI131View>(), AddI131View {
    override fun createModule() {
        module = AddI131Module()
        // Pointing the module at this presenter instead of the screen sends every module result
        // through the overrides below.
        module.view = this
    }

    fun saveI131(
        c: Context,
        id: String?,
        i131Value: String?,
        times: String?,
        timef: String?,
        remark: String?,
        doctorId: String?,
        type: String?
    ) {
        // All seven values go through unchanged and in the same order; no check on the nullable
        // ones is done here.
        module.saveI131(c, id, i131Value, times, timef, remark, doctorId, type)
    }

    override fun saveI131Sucess() {
        // The view may be null after detaching, and the result is then dropped.
        view?.saveI131Sucess()
    }

    fun getDetail(c: Context, id: String?) {
        module.getDetail(c, id)
    }

    override fun setDetail(i131DetailBean: AddI131DetailBean) {
        view?.setDetail(i131DetailBean)
    }

    fun delete(c: Context, ID: String) {
        module.delete(c, ID)
    }

    override fun deleteSucess() {
        view?.deleteSucess()
    }
}
