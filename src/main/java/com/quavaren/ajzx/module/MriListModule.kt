/*
 * Loads the MRI list and forwards it to the view only when the response body carries data.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MRIListBean
import com.quavaren.ajzx.views.MriListView
import com.lzy.okgo.model.Response

class MriListModule : BaseModule {
    var view: MriListView? = null
    fun getDatas(c: Context) {
        Apis.mriList(c)?.subscribe(object : MyAction<Response<MRIListBean>>(c) {
            override fun httpSuccess(t: Response<MRIListBean>) {
                super.httpSuccess(t)
                // Reading the body's data as nullable lets a missing list skip setList rather than
                // pass null on; an empty list is still forwarded.
                var data: ArrayList<MRIListBean.Data>? = t.body().data
                if (data != null) {
                    view?.setList(data)
                }
            }
        })
    }
}
