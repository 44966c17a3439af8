/*
 * Loads quick-check info for the view and asks the server whether a quick check may proceed.
 * Validation results go through one view callback that takes a code and a message. A successful
 * request gives 200 with an empty message, and a server rejection (MyException) gives its code and
 * message. Any other failure only shows a toast.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.QuickCheckInfoBean
import com.quavaren.ajzx.views.QuickCheckView
import com.lzy.okgo.model.Response

class QuickCheckModule:BaseModule {
    var view:QuickCheckView?=null

    fun getInfo(c:Context){
        Apis.getQuickInfo(c)
                ?.subscribe(object:MyAction<Response<QuickCheckInfoBean>>(c){
                    override fun httpSuccess(t: Response<QuickCheckInfoBean>) {
                        super.httpSuccess(t)
                        // Null data is skipped, which leaves the view unchanged.
                        t.body().data?.let {
                            view?.setInfo(it)
                        }
                    }
                })
    }

    fun valiCheck(c: Context) {
        Apis.valiQuickCheck(c)?.subscribe(object:MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                //验证通过

                view?.callBack(200,"")
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                if(e is MyException){
                    view?.callBack(e.code!!,e.message?:"")
                }else{
                    e?.message?.let { Toast(it) }
                }
            }
        })
    }
}
