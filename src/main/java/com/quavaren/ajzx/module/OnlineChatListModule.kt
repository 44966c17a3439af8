/*
 * Loads one page of online chat history rows through Apis and delivers them to an optional
 * OnlineChatListView. The rows are dropped if view is null.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.OnlineHisBean
import com.quavaren.ajzx.views.OnlineChatListView
import com.lzy.okgo.model.Response

class OnlineChatListModule : BaseModule {
    var view: OnlineChatListView? = null
    fun getData(c:Context, page:Int, pageSize:Int){
        Apis.getOnlineCheckHis(c, page, pageSize)?.subscribe(object :MyAction<Response<OnlineHisBean>>(c){
            override fun httpSuccess(t: Response<OnlineHisBean>) {
                super.httpSuccess(t)
                // A null data or rows falls back to an empty list, so the view is refreshed on
                // every success.
                view?.setDatas((t.body().data?.rows ?: ArrayList<OnlineHisBean.Data.Row>()) as ArrayList<OnlineHisBean.Data.Row>)
            }
        })
    }
}
