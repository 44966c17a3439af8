/*
 * Drives registration: SendSms asks for a verification code for a phone number, and regis submits
 * the phone number with that code. Each method reports its outcome through regisView.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.RegisView
import com.lzy.okgo.model.Response

class RegisModule:BaseModule {
    var regisView:RegisView?=null

    fun SendSms(phone:String, c: Context) {
        Apis.sendSms(phone, c)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            // Unlike regis, these overrides do not call super, so MyAction's default success and
            // failure handling is bypassed for the SMS request.
            override fun httpSuccess(t: Response<BaseBean>) {
                regisView?.sendSmsSuccess()
            }

            override fun httpFailed(e: Throwable?) {
                if (e is MyException) {
                    regisView?.sendFailed(e.message!!)
                }else{
                    // A failure that is not a MyException passes an empty string when it has no
                    // message.
                    regisView?.sendFailed(e?.message?:"")
                }
            }
        })
    }

    fun regis(phone: String, code: String, c: Context){
        Apis.regis(phone,code,c)
                ?.subscribe(object:MyAction<Response<BaseBean>>(c){
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        regisView?.regisResp(true,"")
                    }

                    override fun httpFailed(e: Throwable?) {
                        super.httpFailed(e)
                        // Every failure, whether a MyException or not, reports false with the
                        // error's message, or an empty string if there is none.
                        regisView?.regisResp(false,e?.message?:"")
                    }
                })
    }
}
