/*
 * Fetches the lab list once through Apis.labList and passes the body's data to LabListView.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.LabListBean
import com.quavaren.ajzx.views.LabListView
import com.lzy.okgo.model.Response

class LabListModule: BaseModule {

    var view: LabListView? = null

    /**
     * 获取检验检查列表
     */
    fun getLabList(c:Context){
        Apis.labList(c)?.subscribe(object : MyAction<Response<LabListBean>>(c){

            override fun httpSuccess(t: Response<LabListBean>) {
                super.httpSuccess(t)
                // When data is null the handler returns early, so setList is skipped instead of
                // being given an empty value.
                val data = t.body().data ?: return
                view?.setList(data)
            }
        })
    }
}
