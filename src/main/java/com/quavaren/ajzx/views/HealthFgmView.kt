/*
 * Presenter callbacks for five content blocks: an advert, or noAdv instead of it, plus banner
 * entries, categories, category list entries and recommendations. Each block arrives through its
 * own method, so the view can fill each part as its data is delivered.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.HealCatBean
import com.quavaren.ajzx.javabean.HealCatListBean
import com.quavaren.ajzx.javabean.RecommendListBean

interface HealthFgmView : BaseView {
    fun setAdv(advBean: AdvBean)
    fun noAdv()
    fun setBanner(bannerDatas: ArrayList<BannerBean.DataBean>)
    fun setCats(cats: ArrayList<HealCatBean.DataBean>)
    fun setCatsList(catLists: ArrayList<HealCatListBean.DataBean>)
    fun setRec(recDatas: ArrayList<RecommendListBean.DataBean>)
}
