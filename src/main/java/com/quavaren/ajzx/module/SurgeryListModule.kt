/*
 * Requests the surgery list and forwards the outcome to the optional SurgeryListView: the response
 * body on success, or noData on failure.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.SurgeryListBean
import com.quavaren.ajzx.views.SurgeryListView
import com.lzy.okgo.model.Response

class SurgeryListModule : BaseModule {
    var view: SurgeryListView? = null

    fun getList(c: Context) {
        val surglist = Apis.getSurgeryList(c)
        surglist?.subscribe(object : MyAction<Response<SurgeryListBean>>(c) {
            override fun httpSuccess(t: Response<SurgeryListBean>) {
                super.httpSuccess(t)
                view?.getList(t.body())

            }

            // Runs after the base failure handling, so the view can switch to its empty state for
            // any error reported here.
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                view?.noData()
            }
        }
        )
    }
}
