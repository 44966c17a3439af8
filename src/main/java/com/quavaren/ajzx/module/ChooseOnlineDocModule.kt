/*
 * Requests online doctors and hospital information through Apis and hands the results to
 * ChooseOnlineDocView. Both requests use the same MyAction success path: they call the base
 * handler and then update the view if one is attached.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ChooseOnlineDocBean
import com.quavaren.ajzx.javabean.OnlineHosBean
import com.quavaren.ajzx.views.ChooseOnlineDocView
import com.lzy.okgo.model.Response

class ChooseOnlineDocModule : BaseModule {
    var view: ChooseOnlineDocView? = null

    /**
     * Page, page size, keyword and status go to Apis unchanged, and keyword and status may be
     * null.
     */
    fun getDocs(c: Context, page: Int, pageSize: Int, keyword: String?, status: String?) {
        Apis.getOnlineDocs(c, page, pageSize, keyword, status)
            ?.subscribe(object : MyAction<Response<ChooseOnlineDocBean>>(c) {
                override fun httpSuccess(t: Response<ChooseOnlineDocBean>) {
                    super.httpSuccess(t)
                    view?.setDocs(t.body().data as ArrayList<ChooseOnlineDocBean.Data>)
                }
            })
    }
    fun getHos(c: Context){
        Apis.getHosInfo(c)?.subscribe(object : MyAction<Response<OnlineHosBean>>(c){
            override fun httpSuccess(t: Response<OnlineHosBean>) {
                super.httpSuccess(t)
                // The view is called only when the hospital data is non-null, so an empty data
                // field leaves it untouched.
                t.body().data?.also {
                    view?.setHosInfo(it)
                }
            }
        })
    }
}
