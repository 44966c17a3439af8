/*
 * Fires five independent requests (banners, recommendations, advert, categories, category list)
 * and routes each response to a matching setter on the attached view. Each method subscribes on
 * its own, so callers may invoke them in any order and results land as they arrive. The view is
 * read at callback time, so a null view silently drops results. Only the advert request overrides
 * httpFailed.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealCatBean
import com.quavaren.ajzx.javabean.HealCatListBean
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.views.HealthFgmView
import com.lzy.okgo.model.Response

class HealthFgmModule : BaseModule {
    var view: HealthFgmView? = null
    fun getBanners(c: Context) {
        Apis.getBanners(c)?.subscribe(object : MyAction<Response<BannerBean>>(c) {
            override fun httpSuccess(t: Response<BannerBean>) {
                view?.setBanner(t.body().data as ArrayList<BannerBean.DataBean>)
            }
        })
    }

    fun getRecDatas(c: Context) {
        Apis.getRecommendList(c, 0)?.subscribe(object : MyAction<Response<RecommendListBean>>(c) {
            override fun httpSuccess(t: Response<RecommendListBean>) {
                view?.setRec(t.body().data as ArrayList<RecommendListBean.DataBean>)
            }
        })
    }

    fun getAdv(c: Context) {
        Apis.getAdvs(c, 0)?.subscribe(object : MyAction<Response<AdvBean>>(c) {
            override fun httpSuccess(t: Response<AdvBean>) {
                // Passes the whole response body rather than an extracted list, unlike the other
                // setters here.
                view?.setAdv(t.body())
            }

            override fun httpFailed(e: Throwable?) {
                logIt("没查询到没走吗？")
                super.httpFailed(e)
                // Runs after the base failure handling, so any failure of the advert request ends
                // in noAdv.
                view?.noAdv()
            }
        })
    }

    fun getCats(c: Context) {
        Apis.getHealCats(c).subscribe(object : MyAction<Response<HealCatBean>>(c) {
            override fun httpSuccess(t: Response<HealCatBean>) {
                view?.setCats(t.body().data as ArrayList<HealCatBean.DataBean>)
            }
        })
    }

    fun getCatList(c: Context) {
        Apis.getHealCatList(c)?.subscribe(object : MyAction<Response<HealCatListBean>>(c) {
            override fun httpSuccess(t: Response<HealCatListBean>) {
                view?.setCatsList(t.body().data as ArrayList<HealCatListBean.DataBean>)
            }
        })
    }
}
