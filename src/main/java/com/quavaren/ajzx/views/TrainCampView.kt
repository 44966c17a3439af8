/*
 * A presenter calls these to show a camp list and to report a switch_ result as a success flag
 * plus a message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.CampListBean

interface TrainCampView : BaseView {
    fun setList(camps: ArrayList<CampListBean.Data>)
    fun switch_(isSuccess: Boolean, msg: String)
}
