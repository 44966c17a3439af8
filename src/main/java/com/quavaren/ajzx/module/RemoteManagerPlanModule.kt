/*
 * Loads two kinds of data for a remote manager plan screen through Apis and passes each result to
 * the attached RemoteManagerPlanView. The view is assigned from outside, and while it is null
 * every result is dropped. Only getDocInfo reports failure to the view.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ManagerPlanDocBean
import com.quavaren.ajzx.javabean.RemotePlanBean
import com.quavaren.ajzx.views.RemoteManagerPlanView
import com.lzy.okgo.model.Response

class RemoteManagerPlanModule : BaseModule {

    var view: RemoteManagerPlanView? = null

    fun getDocInfo(c: Context) {
        // If Apis returns null, nothing is subscribed and the view gets no callback.
        Apis.managerPlanDocInfo(c)?.subscribe(object : MyAction<Response<ManagerPlanDocBean>>(c) {
            override fun httpSuccess(t: Response<ManagerPlanDocBean>) {
                super.httpSuccess(t)
                view?.setDocInfo(t.body())
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // After the base failure handling, noDoc lets the view show an empty state.
                view?.noDoc()
            }
        })
    }

    fun remotePlan(c: Context, page: Int, pageSize: Int) {
        Apis.managerPlan(c, page, pageSize)?.subscribe(object : MyAction<Response<RemotePlanBean>>(c) {

            override fun httpSuccess(t: Response<RemotePlanBean>) {
                super.httpSuccess(t)
                // A body whose data is null gives no view call, so the view keeps what it last
                // showed.
                if (t.body().data != null) {
                    view?.setManagerPlan(t.body().data!!)
                }
            }
        })
    }

}
