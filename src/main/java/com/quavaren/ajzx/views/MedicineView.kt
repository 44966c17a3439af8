/*
 * Declares view callbacks for the remind list, a list of names, results of adding an entry or a
 * time under it, deleting by two indices, and commit success or failure with a message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MyInfoBean

interface MedicineView : BaseView {
    fun setList(datas: ArrayList<MyInfoBean.DataBean.RemindBean>)
    fun setNames(names: ArrayList<String>)
    fun addMediCallback(position: Int, id: String)
    fun addMediTimeCallBack(mPosition: Int, tPosition: Int, id: String, time: String)
    fun deleteCallBack(mediPosition: Int, timePosition: Int)
    fun commitSucess()
    fun commitFailed(msg: String)
}
