/*
 * Loads the eating information for a given day and sends an eat-card request, reporting each
 * outcome to an optional view. On success getData passes the inner list first and then the whole
 * data object, and on failure it calls erro. eatCard signals only success.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.EatInfoBean
import com.quavaren.ajzx.views.EatFragmentView
import com.lzy.okgo.model.Response

class EatFragmentModule : BaseModule {
    /**
     * Nullable, so a callback that arrives after the view is cleared is dropped.
     */
    var view: EatFragmentView?=null


    fun getData(c:Context,today:String){
        Apis.getEatInfo(c,today)?.subscribe(object :MyAction<Response<EatInfoBean>>(c, false){
            override fun httpSuccess(t: Response<EatInfoBean>) {
                super.httpSuccess(t)
                // When data or its inner list is null, a new empty ArrayList is sent, so setDatas
                // always receives a list.
                view?.setDatas((t.body().data?.data ?: java.util.ArrayList<EatInfoBean.Data.Data_2>()) as java.util.ArrayList<EatInfoBean.Data.Data_2>)
                t.body().data?.let {
                    view?.setInfo(it)
                }
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                view?.erro()
            }
        })

    }

    fun eatCard(c:Context){
        Apis.eatCard(c)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.cardCallBack()
            }
        })

     }
}
