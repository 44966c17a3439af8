/*
 * Loads the camp list and switches the current camp through Apis, then reports to the attached
 * TrainCampView. Only the switch reports failure to the view, through switch_ with a false flag. A
 * failed list load gets MyAction's base handling and no view call.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.CampListBean
import com.quavaren.ajzx.views.TrainCampView
import com.lzy.okgo.model.Response

class TrainCampModule : BaseModule {

    var view: TrainCampView? = null

    fun setList(c: Context) {
        Apis.changeCamp(c)?.subscribe(object : MyAction<Response<CampListBean>>(c) {
            override fun httpSuccess(t: Response<CampListBean>) {
                super.httpSuccess(t)
                view?.setList(t.body().data as ArrayList<CampListBean.Data>)
            }
        })
    }

    fun switchCamp(c: Context, ID: String) {
        Apis.switchCamp(c, ID)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                // On success the view receives true and a fixed success message.
                view?.switch_(true, "切换成功")
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // On failure the flag is false, and the message is the exception's, or an empty
                // string when there is none.
                view?.switch_(false, e?.message ?: "")
            }
        })
    }


}
