/*
 * Requests one page of offline list rows via Apis and passes them to an optional OffLineListView.
 * Nothing is delivered if view is null.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.OffLineListBean
import com.quavaren.ajzx.views.OffLineListView
import com.lzy.okgo.model.Response

class OffLineListModule : BaseModule {
    var view: OffLineListView? = null
    fun getList(c: Context, page:Int,pageSize:Int){
        Apis.offLineList(c,page,pageSize)?.subscribe(object:MyAction<Response<OffLineListBean>>(c){
            override fun httpSuccess(t: Response<OffLineListBean>) {
                super.httpSuccess(t)
                // When data or rows is null, the view still gets an empty list rather than
                // nothing.
                view?.setData((t.body().data?.rows ?: ArrayList<OffLineListBean.Data.Row>()) as ArrayList<OffLineListBean.Data.Row>)
            }
        })
    }
}
