/*
 * Serves a service detail screen by loading its data, starting a trial of a package and verifying
 * a package. Each action is one Apis call, and its result goes to the lateinit ServiceDetailView,
 * which must be assigned before any response arrives.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ServiceDetailBean
import com.quavaren.ajzx.javabean.TryItBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.views.ServiceDetailView
import com.lzy.okgo.model.Response

class ServiceDetailModule : BaseModule {

    lateinit var view: ServiceDetailView

    fun tryIt(c: Context, packId: String) {
        Apis.tryIt(c, packId)?.subscribe(object : MyAction<Response<TryItBean>>(c) {
            override fun httpSuccess(t: Response<TryItBean>) {
                // A body code of 203 counts as a failure even on HTTP success, and its msg goes to
                // commitFailed. Any other code passes the whole body on.
                if (t.body().code == 203) {
                    view?.commitFailed(t.body().msg)
                } else {
                    view?.commitServiceResp(t.body())
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun httpFailed(e: Throwable?) {
                // The view is told before the base failure handling runs.
                view?.commitFailed(e?.message ?: "")
                super.httpFailed(e)
            }


        })
    }

    fun getData(c: Context) {
        Apis.serviceDetail(c)?.subscribe(object : MyAction<Response<ServiceDetailBean>>(c) {
            override fun httpSuccess(t: Response<ServiceDetailBean>) {
                view?.setData(t.body())
            }
        })
    }


    //包验证
    fun serviceVerify(c: Context, pid: String) {
        Apis.packageVerify(pid, c)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                // A data value of 0.0 maps to 200 and 1.0 maps to -200. Any other value produces
                // no callback.
                if (t.body().data == 0.0)
                    view?.packageVerifyResp(200, t.body().msg ?: "")
                else if (t.body().data == 1.0)
                    view?.packageVerifyResp(-200, t.body().msg ?: "")
            }

            override fun httpFailed(e: Throwable?) {
                // A MyException passes its own code, or 0 when the code is absent, together with
                // its message. Other errors get only the base handling and no view call.
                if (e is MyException) {
                    logIt("${e.code}--------")
                    view?.packageVerifyResp(e.code ?: 0, e.message ?: "")
                } else
                    super.httpFailed(e)
            }

        })
    }


}
