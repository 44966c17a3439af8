/*
 * Confirms orders for several consultation kinds through ConfirmRemoteModule. getData and getInfo
 * load details, and three commit methods submit different order kinds. Module replies come back
 * through setConfirmData, commitResp and setResp to ConfirmRemoteView.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.RemoteConfirmOrderBean
import com.quavaren.ajzx.module.ConfirmRemoteModule
import com.quavaren.ajzx.views.ConfirmRemoteView

class ConfirmRemotePresenter : BasePresenter<ConfirmRemoteModule,ConfirmRemoteView>(),ConfirmRemoteView {
    override fun createModule() {
        setModule(ConfirmRemoteModule())
        module.view = this
    }

    fun getData(c: Context, docId: String, type: String?, currType: Int, fromType: Int = 0){
        // fromType chooses the query and defaults to 0, which calls getRemote; 1 and 2 both call
        // getOnline with the same arguments, and any other value sends no request.
        if (fromType == 0) {
            // 查询远程会诊
            getModule().getRemote(c, docId, type, currType)
        } else if (fromType == 1) {
            // 查询在线问诊
            getModule().getOnline(c, docId, type, currType)
        } else if (fromType == 2) {
            // 查询慢病管理
            getModule().getOnline(c, docId, type, currType)
        }
    }

    override fun setConfirmData(data: RemoteConfirmOrderBean.Data) {
        getView()?.setConfirmData(data)
    }

    fun commit(c: Context, DOCTOR_ID: String, recordId: String?){
        getModule()?.commit(c, DOCTOR_ID, recordId)
    }

    fun commitOnlineOrder(c: Context, DOCTOR_ID: String, patientId: String?, deseases: String?){
        getModule().commitOnlineOrder(c, DOCTOR_ID, patientId, deseases)
    }

    /**
     * Calls the module's commitManagerOrder, passing recountId unchanged even when it is null.
     */
    fun coomitManagerOrder(c: Context, planId: String, recountId: String?){
        getModule().commitManagerOrder(c, planId, recountId)
    }

    override fun commitResp(msg: String) {
        getView()?.commitResp(msg)
    }


    /**
     * Loads details by plan id through the module's getManagerInfo; type and the nullable
     * patientId are passed unchanged.
     */
    fun getInfo(c: Context, planId: String, type: Int, patientId: String?){
        getModule().getManagerInfo(c, planId, type, patientId)
    }

    override fun setResp(code: Int, msg: String) {
        getView()?.setResp(code, msg)
    }
}
