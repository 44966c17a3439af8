/*
 * Fetches one page of rows via Apis and passes them to the attached AfterListView; results that
 * arrive while view is null are dropped.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AfterListBean
import com.quavaren.ajzx.views.AfterListView
import com.lzy.okgo.model.Response

class AfterListModule : BaseModule {
    var view: AfterListView ?=null
    fun getList(c: Context,page:Int,pageSize:Int){
        Apis.getAfterScarlist(c,page,pageSize)
                ?.subscribe(object :MyAction<Response<AfterListBean>>(c){
                    override fun httpSuccess(t: Response<AfterListBean>) {
                        super.httpSuccess(t)
                        // Missing data or rows become an empty list, so the view receives a list
                        // even for an empty page.
                        view?.setDatas((t.body().data?.rows ?: ArrayList<AfterListBean.Data.Row>()) as ArrayList<AfterListBean.Data.Row>)
                    }
                })
    }
}
