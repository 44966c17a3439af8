/*
 * Fetches the other-list data and hands it to the view. Nothing happens if Apis returns no
 * request, and the result is dropped if view is unset.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.OtherListBean
import com.quavaren.ajzx.views.OtherListView
import com.lzy.okgo.model.Response

class OtherListModule :BaseModule{
    var view:OtherListView? = null
    fun otherList(c:Context){
        Apis.otherList(c)?.subscribe(object :MyAction<Response<OtherListBean>>(c){
            override fun httpSuccess(t: Response<OtherListBean>) {
                super.httpSuccess(t)
                // A null data field skips setList entirely.
                t.body().data?.let {
                    view?.setList(it)
                }
            }

        })
    }
}
