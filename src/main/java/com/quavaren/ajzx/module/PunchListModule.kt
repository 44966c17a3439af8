/*
 * Fetches the punch list and passes its data to the view. If Apis returns no request, data is null
 * or view is unset, setList is never called.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.PunchListBean
import com.quavaren.ajzx.views.PunchListView
import com.lzy.okgo.model.Response

class PunchListModule :BaseModule{

    var view:PunchListView? = null
    fun getList(c:Context){
        Apis.punchList(c)?.subscribe(object :MyAction<Response<PunchListBean>>(c){
            override fun httpSuccess(t: Response<PunchListBean>) {
                super.httpSuccess(t)
                t.body().data?.let { view?.setList(it) }

            }
        })
    }
}
