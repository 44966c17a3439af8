/*
 * A presenter calls these to show an advert, a recommendation list and user information; notLogin
 * and noAdv report the cases where it has no data to hand over.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.javabean.RecommendListBean

interface TodayFgmView : BaseView {
    fun setAdv(advBean: AdvBean)
    fun setRecList(datas: ArrayList<RecommendListBean.DataBean>)
    fun setInfomation(myInfoBean: MyInfoBean)
    fun notLogin()
    fun noAdv()
}
