/*
 * Requests one page of remote history rows and passes them to the attached RemoteServiceListView.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.RemoteHisListBean
import com.quavaren.ajzx.views.RemoteServiceListView
import com.lzy.okgo.model.Response

class RemoteServiceListModule : BaseModule {
    var view: RemoteServiceListView? = null

    fun getDatas(c: Context, page: Int, pageSize: Int) {
        // If Apis returns null, no request is subscribed and the view receives nothing.
        Apis.getRemoteHisList(c, page, pageSize)
            ?.subscribe(object : MyAction<Response<RemoteHisListBean>>(c) {
                override fun httpSuccess(t: Response<RemoteHisListBean>) {
                    super.httpSuccess(t)
                    // When data or its rows are null, an empty list is passed instead, so a page
                    // with no rows still reaches the view.
                    view?.setListData((t.body().data?.rows ?: ArrayList<RemoteHisListBean.Data.Row>()) as ArrayList<RemoteHisListBean.Data.Row>)
                }

            })


    }
}
