/*
 * Declares the single view callback that receives a list of I131ListBean data entries.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.I131ListBean

interface I131ListView : BaseView {
    fun setList(datas: ArrayList<I131ListBean.Data>)
}
