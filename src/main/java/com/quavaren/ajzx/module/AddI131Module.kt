/*
 * Sends I131 detail, save and delete requests through Apis and hands the results to an attached
 * AddI131View. Each call subscribes a MyAction whose success override runs the base handling first
 * and then notifies the view. Only delete adds a failure override.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AddI131DetailBean
import com.quavaren.ajzx.views.AddI131View
import com.lzy.okgo.model.Response

class AddI131Module: BaseModule {
    /**
     * Must be set before a request finishes. While it is null, results are dropped, because every
     * callback reaches the view through a safe call.
     */
    var view: AddI131View?=null

    fun getDetail(c:Context,id:String?){
        Apis.getI131Detail(c,id)?.subscribe(object :MyAction<Response<AddI131DetailBean>>(c){

            override fun httpSuccess(t: Response<AddI131DetailBean>) {
                super.httpSuccess(t)
                view?.setDetail(t.body())
            }
        })
    }

    fun saveI131(c: Context,id:String?,i131Id:String?,item1:String?,item2:String?,item3:String?,item4:String?,item5:String?){
        Apis.saveI131(c,id,i131Id,item1,item2,item3,item4,item5)?.subscribe(object :MyAction<Response<BaseBean>>(c){

            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveI131Sucess()
            }
        })
    }

    fun delete(c: Context,ID: String){
        Apis.deleteI131(c,ID)?.subscribe(object :MyAction<Response<BaseBean>>(c){

            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.deleteSucess()
            }

            // After the base failure handling, the error text goes to Toast only when both the
            // throwable and its message are non-null.
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                e?.message?.let { Toast(it) }
            }
        })
    }
}
