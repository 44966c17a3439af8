/*
 * Requests patients and runs an online check, forwarding results to an optional PatientView.
 * Nothing happens if Apis returns no request or view is unset.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.PatientBean
import com.quavaren.ajzx.views.PatientView
import com.lzy.okgo.model.Response

class PatientModule :BaseModule{
    var view:PatientView? = null
    fun getPatients(c:Context){
        Apis.getPatients(c)?.subscribe(object :MyAction<Response<PatientBean>>(c){
            override fun httpSuccess(t: Response<PatientBean>) {
                super.httpSuccess(t)
                // Requires data to be a non-null ArrayList, or the cast fails.
                view?.setPatients(t.body().data as ArrayList<PatientBean.Data>)

            }
        })
    }

    fun checkOnline(c: Context,TYPE:String,extra: String?,DOCTOR_ID:String){
        Apis.checkOnline(c,TYPE,extra,DOCTOR_ID)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                // Success reuses checkPass with code 200 and an empty message.
                view?.checkPass(200,"")
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                if(e is MyException){
                    // Codes 201 to 203 reach the view through checkPass. Other MyException codes
                    // only toast their message, and other errors get just the base handling.
                    when(e.code){
                        201,202,203->{
                            view?.checkPass(e.code!!,e.message?:"")
                        }else->{
                        e.message?.let { Toast(it) }
                    }
                    }

                }
            }
        })
    }
}
