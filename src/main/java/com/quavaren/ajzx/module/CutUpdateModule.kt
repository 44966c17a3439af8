/*
 * Loads the reduced-pack list for a pid and pays for a chosen pack, reporting both results to a
 * CutUpdateView that the caller assigns before use.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.CutupdateListBean
import com.quavaren.ajzx.views.CutUpdateView
import com.lzy.okgo.model.Response

class CutUpdateModule : BaseModule {
    var view: CutUpdateView? = null

    fun getCutList(pid: String, c: Context) {
        Apis.getCutList(c, pid)?.subscribe(
                object : MyAction<Response<CutupdateListBean>>(c) {
                    override fun httpSuccess(t: Response<CutupdateListBean>) {
                        super.httpSuccess(t)
                        // The list is cast to ArrayList before it goes to setList, so a different
                        // List implementation in the bean would throw ClassCastException.
                        view?.setList(t.body().data.reducedPackList
                                as ArrayList<CutupdateListBean.Data.ReducedPack>)
                        // An empty first argument is passed along with the reduced day count from
                        // the same response.
                        view?.setInfo("", t.body().data.reducedDay)
                    }
                }
        )
    }

    fun cutPay(c: Context, pid: String, ppid: String, rd: String) {
        Apis.cutPay(c, pid, ppid, rd)?.subscribe(
                object : MyAction<Response<BaseBean>>(c) {
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        view?.commitResp(t.body().code!!, t.body().msg ?: "")
                    }

                    override fun httpFailed(e: Throwable?) {
                        // A MyException goes to the view with its code instead of to the base
                        // handler; only other throwables reach super.httpFailed.
                        if (e is MyException) {
                            view?.commitResp(e.code!!, e.message ?: "")
                        } else
                            super.httpFailed(e)
                    }
                }
        )
    }
}
