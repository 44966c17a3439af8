/*
 * Loads a service type grid, a banner and a product list for an attached view, each through its
 * own independent request. Every success handler runs the base MyAction handling first and then
 * updates the view, so a null view discards results. The grid request also inspects failures and
 * reports a not-logged-in state to the view.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.javabean.HealthServiceGridBean
import com.quavaren.ajzx.views.HealthServiceFragmentView
import com.lzy.okgo.model.Response

class HealthServiceFragmentModule : BaseModule {
    var view: HealthServiceFragmentView? = null

    /**
     * isHomePage is forwarded unchanged to the Apis call.
     */
    fun getDatas(c: Context, isHomePage: Int) {
        Apis.getHealthSerivceTypes(c, isHomePage)?.subscribe(object : MyAction<Response<HealthServiceGridBean>>(c) {
            override fun httpSuccess(t: Response<HealthServiceGridBean>) {
                super.httpSuccess(t)
                view?.setFuctionDatas(t.body().data as ArrayList<HealthServiceGridBean.Data>)
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // Only a MyException with code 400 triggers notLogin; any other code or exception
                // type gets just the base handling.
                if (e is MyException) {
                    val code = e.code
                    when (code) {
                        400 -> {
                            view?.notLogin()
                        }
                    }
                }
            }
        })
    }

    fun getBanner(c: Context) {
        Apis.getBanner2(c)?.subscribe(object : MyAction<Response<BannerBean>>(c) {
            override fun httpSuccess(t: Response<BannerBean>) {
                super.httpSuccess(t)
                // The banner goes to the view as the whole response body, not as an extracted
                // list.
                view?.setBanner(t.body())
            }
        })
    }

    fun getList(c: Context) {
        Apis.getProduct(c)?.subscribe(object : MyAction<Response<HealProduct>>(c) {
            override fun httpSuccess(t: Response<HealProduct>) {
                super.httpSuccess(t)
                view?.getProducts(t.body().data as ArrayList<HealProduct.Data>)
            }
        })
    }
}
