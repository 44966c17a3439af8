/*
 * Relays saving, detail loading and deleting of a TSH entry between AddTshView and AddTshModule.
 * The presenter acts as the module's view, so each result passes back through it to the screen.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.TshDetailBean
import com.quavaren.ajzx.module.AddTshModule
import com.quavaren.ajzx.views.AddTshView

class AddTshPresenter : BasePresenter<AddTshModule, AddTshView>(), AddTshView {
    override fun createModule() {
        module = AddTshModule()
        module.view = this
    }

    fun saveTsh(
        c: Context,
        id: String?,
        tshValue: String?,
        times: String?,
        remark: String?,
        doctorId: String?,
        type: String?,
        createType: String?
    ) {
        // All seven values are nullable and go through unchanged. Unlike the I131 save, there is a
        // createType but no second time field.
        module.saveTsh(c, id, tshValue, times, remark, doctorId, type, createType)
    }

    override fun saveSucess() {
        view?.saveSucess()
    }

    override fun deleteResp(msg: String) {
        // Delete outcomes reach the view as a message string, not as a bare success call.
        view?.deleteResp(msg)
    }

    override fun setDetail(tshDetailBean: TshDetailBean) {
        view?.setDetail(tshDetailBean)
    }

    fun delete(c: Context, id: String?) {
        // The nullable id is passed on without a check.
        module.delete(c, id)
    }

    fun getDetail(c: Context, id: String?) {
        module.getDetail(c, id)
    }

}
