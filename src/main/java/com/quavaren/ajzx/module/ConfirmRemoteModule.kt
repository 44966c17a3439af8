/*
 * Loads and submits three confirm-order flows (remote consultation, online order and manager plan)
 * and reports them to a ConfirmRemoteView. The three loaders share setConfirmData and skip it when
 * the response has no data. The three submitters share commitResp for success. Only
 * commitOnlineOrder sends failures to the view, through setResp; elsewhere failures stay with
 * MyAction. Set view before calling anything.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.RemoteConfirmOrderBean
import com.quavaren.ajzx.views.ConfirmRemoteView
import com.lzy.okgo.model.Response

class ConfirmRemoteModule : BaseModule {
    var view: ConfirmRemoteView? = null


    fun getRemote(c: Context, doctorId: String, couponId: String?, type: Int) {
        Apis.remoteConfirmOrder(c, doctorId, couponId, type)?.subscribe(object : MyAction<Response<RemoteConfirmOrderBean>>(c) {
            override fun httpSuccess(t: Response<RemoteConfirmOrderBean>) {
                super.httpSuccess(t)
                val data = t.body().data
                // A missing data object leaves the screen unchanged instead of pushing null to the
                // view.
                if (data != null) {
                    view?.setConfirmData(data)
                }
            }
        })
    }

    /**
     * Delivers results the same way as getRemote, but the request is keyed by a member info id
     * instead of a coupon id.
     */
    fun getOnline(c: Context, doctorId: String, memberInfoId: String?, type: Int) {
        Apis.onlineOrderConfirmInfo(c, doctorId, memberInfoId, type)?.subscribe(object : MyAction<Response<RemoteConfirmOrderBean>>(c) {
            override fun httpSuccess(t: Response<RemoteConfirmOrderBean>) {
                super.httpSuccess(t)
                val data = t.body().data
                if (data != null) {
                    view?.setConfirmData(data)
                }
            }
        })
    }

    /**
     * 提交 远程会诊 订单
     */
    fun commit(c: Context, DOCTOR_ID: String, memberId: String?) {
        // Only success is forwarded; a failed remote commit produces no view callback here.
        Apis.commitRemote(c, DOCTOR_ID, memberId)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.commitResp(t.body().msg ?: "")
            }
        })
    }

    fun commitOnlineOrder(c: Context, DOCTOR_ID: String, planId: String?, memberId: String?) {
        Apis.onlineCommitOrder(c, DOCTOR_ID, planId, memberId)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.commitResp(t.body().msg ?: "")
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // Only MyException carries a server code, so other throwables get no view
                // callback; a missing message becomes an empty string.
                if (e is MyException) {
                    view?.setResp(e.code!!, e.message ?: "")
                }
            }
        })
    }

    fun commitManagerOrder(c: Context, planId: String, memberInfoId: String?) {
        Apis.commitmManagerOrder(c, planId, memberInfoId)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.commitResp(t.body().msg ?: "")
            }

            // This override adds nothing to the base handler, so a failed manager commit never
            // reaches the view.
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
            }
        })
    }

    fun getManagerInfo(c: Context, planId: String, type: Int, memberId: String?) {
        Apis.managerOrderInfo(c, planId, type, memberId)?.subscribe(object : MyAction<Response<RemoteConfirmOrderBean>>(c) {
            override fun httpSuccess(t: Response<RemoteConfirmOrderBean>) {
                super.httpSuccess(t)
                // let gives the same null guard that the other loaders write out with an if.
                t.body().data?.let { view?.setConfirmData(it) }
            }
        })
    }
}
