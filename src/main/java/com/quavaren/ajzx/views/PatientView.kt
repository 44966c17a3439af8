/*
 * Declares view callbacks for a PatientBean data list and a code-and-message check result.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.PatientBean

interface PatientView : BaseView {
    fun setPatients(datas: ArrayList<PatientBean.Data>)
    fun checkPass(code : Int,msg : String)
}
