/*
 * Requests moxibustion data for a time and a ppid, then gives the view the acupoint list first and
 * the whole data object second.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MoxiousBean
import com.quavaren.ajzx.views.MoxibustionView
import com.lzy.okgo.model.Response

class MoxibustionModule : BaseModule {
    var view: MoxibustionView? = null

    fun getInfo(c: Context, time: String, ppid: String) {
        Apis.getMoxi(c, time, ppid)?.subscribe(object : MyAction<Response<MoxiousBean>>(c) {
            override fun httpSuccess(t: Response<MoxiousBean>) {
                super.httpSuccess(t)
                // The cast succeeds only when the runtime type of acupointList is an ArrayList,
                // and setMoxi runs only after this call returns.
                view?.setMoxibustionInfo(t.body().data.acupointList as ArrayList<MoxiousBean.Data.Acupoint>)
                view?.setMoxi(t.body().data)

            }
        })
    }
}
