/*
 * Requests the service history and passes the returned list to whichever view is attached when the
 * response arrives.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.HealthServiceListBean
import com.quavaren.ajzx.views.HealServiceView
import com.lzy.okgo.model.Response

class HealServiceModule : BaseModule {
    var view: HealServiceView? = null
    fun getData(c: Context) {
        // When Apis returns null, no request is subscribed, so the view never receives data.
        Apis.getMyServiceHistory(c)?.subscribe(object : MyAction<Response<HealthServiceListBean>>(c){
            override fun httpSuccess(t: Response<HealthServiceListBean>) {
                super.httpSuccess(t)
                view?.setData(t.body().data as ArrayList<HealthServiceListBean.Data>)
            }
        })
    }
}
