/*
 * Drives a health service screen through a HealthServiceFragmentModule. Grid data, banner and
 * product requests go to the module, and its results come back through this presenter, which is
 * the module's view. Each callback, including notLogin, is forwarded to the
 * HealthServiceFragmentView only while one is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.javabean.HealthServiceGridBean
import com.quavaren.ajzx.module.HealthServiceFragmentModule
import com.quavaren.ajzx.views.HealthServiceFragmentView
import java.util.ArrayList

class HealthServiceFragmentPresenter : BasePresenter<HealthServiceFragmentModule, HealthServiceFragmentView>(), HealthServiceFragmentView{
    override fun createModule() {
        module = HealthServiceFragmentModule()
        module!!.view = this
    }

    /**
     * isHomePage is passed unchanged to getDatas.
     */
    fun getFuctionData(c: Context,isHomePage:Int) {
        module!!.getDatas(c,isHomePage)
    }

    fun getBanner(c: Context) {
        module!!.getBanner(c)
    }

    fun getList(c: Context) {
        module!!.getList(c)
    }

    override fun setFuctionDatas(datas: ArrayList<HealthServiceGridBean.Data>) {
        if (view != null) {
            view!!.setFuctionDatas(datas)
        }
    }

    override fun setBanner(bannerBean: BannerBean) {
        if (view != null) {
            view!!.setBanner(bannerBean)
        }
    }

    /**
     * Despite its name this is a result callback: it receives product data from the module and
     * pushes it to the view.
     */
    override fun getProducts(datass: ArrayList<HealProduct.Data>) {
        if (view != null) {
            view!!.getProducts(datass)
        }
    }

    override fun notLogin() {
        if (view != null) {
            view!!.notLogin()
        }
    }
}
