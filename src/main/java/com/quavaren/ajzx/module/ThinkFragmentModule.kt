/*
 * Fetches the think list and one day's detail, and saves an entry by mid, reporting each success
 * to the optional ThinkFragmentView. The list and detail requests build MyAction with false as a
 * second argument, while save uses the single-argument form. Failures are left to MyAction's own
 * handling.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ThinkDetailInfoBean
import com.quavaren.ajzx.javabean.ThinkListBean
import com.quavaren.ajzx.views.ThinkFragmentView
import com.lzy.okgo.model.Response

class ThinkFragmentModule : BaseModule {
    var view: ThinkFragmentView? = null
    fun getList(c: Context) {
        val thinkList = Apis.thinkList(c)
        thinkList?.subscribe(object :MyAction<Response<ThinkListBean>>(c,false){
            override fun httpSuccess(t: Response<ThinkListBean>) {
                super.httpSuccess(t)
                 view?.setList(t.body().data as ArrayList<ThinkListBean.Data>)
            }
        })
    }

    /**
     * ischangeDate is not sent with the request; it is only handed back to setDetail alongside the
     * response body.
     */
    fun getDetail(c: Context, toDay: String, s: String?, ischangeDate: Boolean) {
        val thinkDetail = Apis.thinkDetail(c, toDay, s)
        thinkDetail?.subscribe(object : MyAction<Response<ThinkDetailInfoBean>>(c,false) {
            override fun httpSuccess(t: Response<ThinkDetailInfoBean>) {
                super.httpSuccess(t)
                view?.setDetail(t.body(),ischangeDate)
            }
        })
    }
    /**
     * Only a successful reply triggers saveCallBack; this method has no failure override.
     */
    fun save(c: Context, mid: String) {
        val save = Apis.saveThink(c, mid)
        save?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveCallBack()
            }
        })
    }

}
