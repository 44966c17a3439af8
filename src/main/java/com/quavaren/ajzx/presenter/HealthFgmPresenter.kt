/*
 * Feeds a health screen from one HealthFgmModule. Five request methods each forward a Context to a
 * module loader, and the module calls back into this presenter, which is its view. Each callback
 * override passes its data on to the HealthFgmView only if one is attached, and otherwise the
 * result is discarded. Requests use module!!, so a module must already be set.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealCatBean
import com.quavaren.ajzx.javabean.HealCatListBean
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.module.HealthFgmModule
import com.quavaren.ajzx.views.HealthFgmView
import java.util.ArrayList

class HealthFgmPresenter : BasePresenter<HealthFgmModule, HealthFgmView>(), HealthFgmView {

    override fun createModule() {
        module = HealthFgmModule()
        module!!.view = this
    }

    fun getRecList(c: Context) {
        // Forwards to getRecDatas. The request and module method names differ here, as they also
        // do for getCatsList and getBanner.
        module!!.getRecDatas(c)
    }

    fun getAdv(c: Context) {
        module!!.getAdv(c)
    }

    fun getCats(c: Context) {
        module!!.getCats(c)
    }

    fun getCatsList(c: Context) {
        module!!.getCatList(c)
    }

    fun getBanner(c: Context) {
        module!!.getBanners(c)
    }

    override fun setRec(recDatas: ArrayList<RecommendListBean.DataBean>) {
        if (view != null) {
            view!!.setRec(recDatas)
        }
    }

    override fun setAdv(advBean: AdvBean) {
        if (view != null) {
            view!!.setAdv(advBean)
        }
    }

    /**
     * Carries no data and is forwarded the same way, as the counterpart path to setAdv.
     */
    override fun noAdv() {
        if (view != null) {
            view!!.noAdv()
        }
    }

    override fun setCats(cats: ArrayList<HealCatBean.DataBean>) {
        if (view != null) {
            view!!.setCats(cats)
        }
    }

    override fun setCatsList(catLists: ArrayList<HealCatListBean.DataBean>) {
        if (view != null) {
            view!!.setCatsList(catLists)
        }
    }

    override fun setBanner(bannerDatas: ArrayList<BannerBean.DataBean>) {
        if (view != null) {
            view!!.setBanner(bannerDatas)
        }
    }
}
