/*
 * Loads user info, a recommendation list and adverts, each through its own request, and reports
 * the results to the optional TodayFgmView. The not-logged-in state is detected in two places,
 * covering code 201 both in a successful body and in a failure.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.views.TodayFgmView
import com.lzy.okgo.model.Response

class TodayFgmModule : BaseModule {
    var view: TodayFgmView? = null
    fun getInfomation(c: Context) {
        val info = Apis.getMyinfomation(c)
        info?.subscribe(object : MyAction<Response<MyInfoBean>>(c) {
            override fun httpSuccess(t: Response<MyInfoBean>) {
                // A body code of 201 goes to notLogin and returns early, so setInfomation is never
                // called with that body.
                if (t.body().code == 201) {
                    view?.notLogin()
                    return
                }
                view?.setInfomation(t.body())
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                if (e is MyException)
                    // Codes 201 and 400 that arrive as a MyException also lead to notLogin; other
                    // failures get only the base handling.
                    if (e.code == 201 || e.code == 400)
                        view?.notLogin()
            }
        }
        )
    }

    fun getRecomendList(c: Context) {
        val rec = Apis.getRecommendList(c, 1)
        rec?.subscribe(object : MyAction<Response<RecommendListBean>>(c) {
            override fun httpSuccess(t: Response<RecommendListBean>) {
                view?.setRecList(t.body().data as ArrayList<RecommendListBean.DataBean>)
            }
        })
    }

    fun getAdv(c: Context) {
        val advs = Apis.getAdvs(c, 1)
        advs?.subscribe(object : MyAction<Response<AdvBean>>(c) {
            override fun httpSuccess(t: Response<AdvBean>) {
                view?.setAdv(t.body())
            }

            // Any failure that reaches this handler calls noAdv after the base handler runs.
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                  view?.noAdv()
            }
        })
    }
}
