/*
 * Declares view callbacks for function grid data, a banner, product data and a not-logged-in
 * signal, each delivered separately.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.javabean.HealthServiceGridBean

interface HealthServiceFragmentView : BaseView {
    fun setFuctionDatas(datas: ArrayList<HealthServiceGridBean.Data>)
    fun setBanner(bannerBean: BannerBean)
    fun notLogin()
    /**
     * Takes the product list and returns nothing, despite the get prefix.
     */
    fun getProducts(datass: ArrayList<HealProduct.Data>)
}
