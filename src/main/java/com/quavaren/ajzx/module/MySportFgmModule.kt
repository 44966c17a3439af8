/*
 * Fetches one day's sport data and posts a sport card through Apis, and hands each result to the
 * attached MySportFragmentView. If view is still null when a callback runs, that result is
 * dropped. When Apis returns null, nothing is subscribed and no callback ever runs.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MotionBean
import com.quavaren.ajzx.views.MySportFragmentView
import com.lzy.okgo.model.Response

class MySportFgmModule : BaseModule {
    var view: MySportFragmentView? = null
    fun getData(c: Context, toDay:String) {
        Apis.getSportData(c, toDay)?.subscribe(object:MyAction<Response<MotionBean>>(c,false){
            override fun httpSuccess(t: Response<MotionBean>) {
                super.httpSuccess(t)
                // Info data reaches the view only when data is present. The list below is set on
                // every success and falls back to an empty list when data or motionlist is null.
                t.body().data?.let {
                    view?.setInfoData(it)
                }
                view?.setListdata((t.body().data?.motionlist ?: ArrayList<MotionBean.Data.Motionlist>()) as ArrayList<MotionBean.Data.Motionlist>)
            }
        })
    }

    fun card(c:Context){
        Apis.sportCard(c)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.cardCallBack()
            }
        })

    }

}
