/*
 * Delivers the ReducedPack rows and a ppid and rd string pair, and reports a commit result tagged
 * by an int type.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.CutupdateListBean

interface CutUpdateView : BaseView {
    fun setList(datas: ArrayList<CutupdateListBean.Data.ReducedPack>)
    fun setInfo(ppid: String, rd: String)
    fun commitResp(type: Int, msg: String)
}
