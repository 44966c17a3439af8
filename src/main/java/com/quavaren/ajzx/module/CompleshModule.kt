/*
 * Requests province, city and hospital lists and submits a user's profile details, handing each
 * result to the attached CompleshView. Every method subscribes a MyAction callback, so results
 * arrive later through the view field rather than as return values. If view is null when a
 * response arrives, that result is dropped without any other effect.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.CityBean
import com.quavaren.ajzx.javabean.HosBean
import com.quavaren.ajzx.javabean.ProvenceBean
import com.quavaren.ajzx.views.CompleshView
import com.lzy.okgo.model.Response

import java.net.URISyntaxException

class CompleshModule : BaseModule {
    /**
     * Assign this before any request completes; while it is null, every callback below discards
     * its result.
     */
    var view: CompleshView? = null
    fun getProvence(c: Context) {
        Apis.getProvence(c)?.subscribe(object : MyAction<Response<ProvenceBean>>(c) {
            override fun httpSuccess(t: Response<ProvenceBean>) {
                view?.apply {
                    // The body's data list is cast to ArrayList and passed whole to the view.
                    setProvences(t.body().data as ArrayList<ProvenceBean.DataBean>)
                }
            }
        })
    }

    /**
     * pid selects which province's cities are requested and is forwarded unchanged.
     */
    fun getCity(pid:String,c:Context){
        Apis.getCity(pid,c)?.subscribe(object :MyAction<Response<CityBean>>(c){
            override fun httpSuccess(t: Response<CityBean>) {
                view?.apply {
                    setCity(t.body().data as ArrayList<CityBean.DataBean>)
                }
            }
        })
    }

    fun getHos(c: Context){
        Apis.getHos(c)?.subscribe(object :MyAction<Response<HosBean>>(c){
            override fun httpSuccess(t: Response<HosBean>) {
                view?.apply {
                    setHos(t.body().data as ArrayList<HosBean.DataBean>)
                }
            }
        })
    }

    /**
     * Sends all profile fields in a single request; count and DISEASE_TYPE are forwarded exactly
     * as given.
     */
    fun compleshInfo(HOS_ID: String, CITY_ID: String, PROVINCE_ID: String, BTHDAY: String, REAL_NAME: String, count: Int, DISEASE_TYPE: String, c: Context) {
        Apis.ComplishInfo(HOS_ID, CITY_ID, PROVINCE_ID, BTHDAY, REAL_NAME, count, DISEASE_TYPE, c)?.subscribe(
            object : MyAction<Response<BaseBean>>(c){
                @Throws(URISyntaxException::class)
                override fun httpSuccess(t: Response<BaseBean>) {
                    super.httpSuccess(t)
                    // Success reports true with a fixed message, after the base MyAction handling
                    // has run.
                    view?.compleshInfoResp(true,"成功")
                }

                override fun httpFailed(e: Throwable?) {
                    super.httpFailed(e)
                    // On failure the view gets false plus the exception message, or an empty
                    // string when the throwable or its message is null.
                    view?.compleshInfoResp(false,e?.message?:"")

                }

            })
    }
}
