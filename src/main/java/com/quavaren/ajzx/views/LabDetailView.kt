/*
 * Declares view callbacks for loading type values, reporting a save outcome as code and message,
 * and signalling a deletion.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

interface LabDetailView : BaseView {
    fun setDatas(datas: ArrayList<AddSurgeryInfoBean.Data.ViewDate.TypeValue>)
    fun saveResp(code: Int, msg: String)
    fun deleteSucess()
}
