/*
 * Lists reduced packs for a pack id and submits a cut payment through CutUpdateModule, then relays
 * setList, setInfo and commitResp to CutUpdateView.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.CutupdateListBean
import com.quavaren.ajzx.module.CutUpdateModule
import com.quavaren.ajzx.views.CutUpdateView

class CutUpdatePresenter : BasePresenter<CutUpdateModule,CutUpdateView>(),CutUpdateView {
    override fun createModule() {
        setModule(CutUpdateModule())
        module.view = this
    }

    /**
     * getCutList takes the pack id before the context, the reverse of this method's order.
     */
    fun getList(c: Context, pid: String){
        getModule().getCutList(pid, c)
    }

    fun cutPay(c: Context, pid: String, ppid: String, rd: String){
        getModule().cutPay(c, pid, ppid, rd)
    }

    override fun commitResp(type: Int, msg: String) {
        getView()?.commitResp(type, msg)
    }

    /**
     * Forwards a ppid and rd pair, the same two values that cutPay accepts.
     */
    override fun setInfo(ppid: String, rd: String) {
        getView()?.setInfo(ppid, rd)
    }

    override fun setList(datas: java.util.ArrayList<CutupdateListBean.Data.ReducedPack>) {
        getView()?.setList(datas)
    }
}
