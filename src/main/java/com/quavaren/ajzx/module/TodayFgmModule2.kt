/*
 * Fetches two kinds of today-screen data through Apis and hands each outcome to the attached
 * TodayFgmView2. Each request subscribes a MyAction whose base handler runs first, and only then
 * is the result forwarded. The view must be assigned before a reply arrives, or the reply is
 * dropped. Health data reports failure as a null result, while user info turns selected failure
 * codes into view calls.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.TodayHealthDataBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.views.TodayFgmView2
import com.example.mymvp.okrx.MyException
import com.lzy.okgo.model.Response

class TodayFgmModule2 : BaseModule {
    /**
     * Stays null until a caller assigns it, and every callback reaches it through ?., so a reply
     * that arrives with no view attached is dropped.
     */
    var view: TodayFgmView2? = null

    fun getHealthData(c: Context, time: String) {
        // When Apis returns null, ?.subscribe skips the request and the view never receives a
        // callback.
        Apis.getTodayHealthData(c, time)?.subscribe(object : MyAction<Response<TodayHealthDataBean>>(c) {
            override fun httpSuccess(t: Response<TodayHealthDataBean>) {
                super.httpSuccess(t)
                view?.setHealthData(t.body())
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // A failed request still reaches the view, as setHealthData(null), so the view can
                // clear or reset its health display.
                view?.setHealthData(null)
            }
        })
    }

    fun getTodayUserInfo(c: Context) {
        Apis.getTodayUserInfo(c)?.subscribe(object : MyAction<Response<TodayUserInfoBean>>(c) {
            override fun httpSuccess(t: Response<TodayUserInfoBean>) {
                super.httpSuccess(t)
                view?.setTodayUserInfo(t.body())
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // A MyException with code 203 reaches the view as noPack(). Codes 201 and 400 both
                // mean not logged in and reach it as a code-201 answer. Any other failure is left
                // to the base handler alone.
                if (e is MyException) {
                    if (e.code == 203) {
                        view?.noPack()
                    } else if (e.code == 201 || e.code == 400) {
                        // The exception's message travels in the bean, so the view can show why
                        // the user is treated as not logged in.
                        view?.setTodayUserInfo(TodayUserInfoBean(201, null, e.message))
                    }
                }
            }
        })
    }
}
