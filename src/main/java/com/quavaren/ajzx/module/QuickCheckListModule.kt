/*
 * Fetches one page of quick-check history and hands its rows to the view, which must be set for
 * the result to be shown.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.QuickCheckHisBean
import com.quavaren.ajzx.views.QuickCheckListView
import com.lzy.okgo.model.Response

class QuickCheckListModule:BaseModule {
    var view: QuickCheckListView ? = null

    fun getData(c: Context, page:Int, pageSize:Int){
        Apis.getQuickCheckHis(c,page,pageSize)
                ?.subscribe(object :MyAction<Response<QuickCheckHisBean>>(c){
                    override fun httpSuccess(t: Response<QuickCheckHisBean>) {
                        super.httpSuccess(t)
                        // Missing data or missing rows become an empty list, so the view gets an
                        // empty list rather than null.
                        view?.setData((t.body().data?.rows ?: ArrayList<QuickCheckHisBean.Data.Row>()) as ArrayList<QuickCheckHisBean.Data.Row>)

                    }
                })
    }

}
