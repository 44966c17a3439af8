/*
 * getList starts two independent requests for the same cid, one for the curriculum list and one
 * for the end info. Each response updates the view separately, so either may arrive first. The
 * view is lateinit and must be assigned before any response comes back.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.CurriculumListBean
import com.quavaren.ajzx.javabean.EndInfoBean
import com.quavaren.ajzx.views.ClassView
import com.lzy.okgo.model.Response

class ClassModule : BaseModule {
    lateinit var view: ClassView
    fun getList(c:Context,cid:String?){
        Apis.getCurriculumList(c,cid)?.subscribe(object : MyAction<Response<CurriculumListBean>>(c){
            override fun httpSuccess(t: Response<CurriculumListBean>) {
                view?.setCurrList(t.body().data as ArrayList<CurriculumListBean.DataBean>)
            }
        })
        Apis.getEndInfo(c,cid)?.subscribe(object : MyAction<Response<EndInfoBean>>(c){
            override fun httpSuccess(t: Response<EndInfoBean>) {
                // The whole response body goes to setEndInfo, not just its data field.
                view?.setEndInfo(t.body())
            }
        })
    }
}
