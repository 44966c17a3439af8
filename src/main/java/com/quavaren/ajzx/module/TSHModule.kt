/*
 * Loads the TSH list and hands it to the optional TSHView, turning one specific failure code into
 * an empty list.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.TSHLIstBean
import com.quavaren.ajzx.views.TSHView
import com.lzy.okgo.model.Response

class TSHModule : BaseModule {
    var view: TSHView? = null

    fun getList(c: Context) {
        val tshList = Apis.getTshList(c)
        tshList?.subscribe(object : MyAction<Response<TSHLIstBean>>(c) {
            override fun httpSuccess(t: Response<TSHLIstBean>) {
                super.httpSuccess(t)
                // A null data field leaves the view unchanged.
                t.body().data?.let {
                    view?.setList(it)
                }
            }

            override  fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // Only a MyException with code 201 clears the view by passing an empty ArrayList;
                // any other failure leaves the current list as it is.
                if(e is MyException){
                  if(e.code==201){
                      view?.setList(ArrayList())
                  }
                }
            }
        }
        )
    }
}
