/*
 * Fetches the job list for a ppid and passes the full response body to the view. Nothing reaches
 * the view if it is unset or if Apis returns no request.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.JobListBean
import com.quavaren.ajzx.views.MyJobView
import com.lzy.okgo.model.Response

class MyJobModule : BaseModule {

    var view: MyJobView? = null

    fun getList(c: Context, ppid: String) {
        // Only success is overridden, so any failure is left to MyAction's own handling.
        Apis.getJobList(c, ppid)?.subscribe(object : MyAction<Response<JobListBean>>(c) {
            override fun httpSuccess(t: Response<JobListBean>) {
                super.httpSuccess(t)
                view?.setList(t.body())
            }
        })
    }
}
