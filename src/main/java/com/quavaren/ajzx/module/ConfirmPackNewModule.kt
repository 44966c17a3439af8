/*
 * Fetches a package confirmation and commits a package order, reporting both results to
 * ConfirmPackNewView. Both success paths run the base MyAction handling before reaching the view.
 * commit reports a numeric code and a message in every reported outcome, using 200 for success.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.PackNewBean
import com.quavaren.ajzx.views.ConfirmPackNewView
import com.lzy.okgo.model.Response

class ConfirmPackNewModule : BaseModule {
    var view: ConfirmPackNewView? = null
    /**
     * extra may be null; num is forwarded unchanged to the request.
     */
    fun getInfo(c: Context, PACK_ID: String, extra: String?, num: Int) {
        Apis.confirmPackNew(c, PACK_ID, extra, num)?.subscribe(object : MyAction<Response<PackNewBean>>(c) {
            override fun httpSuccess(t: Response<PackNewBean>) {
                super.httpSuccess(t)
                view?.callBack(t.body())
            }
        })
    }

    fun commit(c: Context, PACK_ID: String, extra: String?) {
        Apis.commitNewPack(c, PACK_ID, extra)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                // A null msg in the body becomes an empty string.
                view?.commitResp(200, t.body().msg ?: "")
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // Only MyException failures reach the view, carrying their code and message; any
                // other throwable gets only the base handling.
                if (e is MyException) {
                    view?.apply { commitResp(e.code!!, e.message!!) }
                }
            }
        })
    }
}
