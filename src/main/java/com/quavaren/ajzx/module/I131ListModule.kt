package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.I131ListBean
import com.quavaren.ajzx.views.I131ListView
import com.lzy.okgo.model.Response

class I131ListModule : BaseModule {
    var view: I131ListView? = null

    fun getList(c: Context) {
        Apis.i131List(c)?.subscribe(object : MyAction<Response<I131ListBean>>(c) {
            override fun httpSuccess(t: Response<I131ListBean>) {
                super.httpSuccess(t)
                // As in TSHModule, a null data list leaves the view's list as it is.
                t.body().data?.let {
                    view?.setList(it)
                }
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // Code 201 means no records: the view gets an empty list.
                if (e is MyException && e.code == 201) {
                    view?.setList(ArrayList())
                }
            }
        })
    }
}
