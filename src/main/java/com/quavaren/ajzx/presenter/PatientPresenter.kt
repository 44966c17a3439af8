/*
 * Loads the patient list and runs an online check through PatientModule. The module's results go
 * to PatientView by way of this presenter, which the module sees as its view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.PatientBean
import com.quavaren.ajzx.module.PatientModule
import com.quavaren.ajzx.views.PatientView

class PatientPresenter :BasePresenter<PatientModule,PatientView>(),PatientView{

    fun getPatients(c:Context){//获取患者列表
        module.getPatients(c)
    }

    override fun createModule() {
        setModule(PatientModule())
        module.view = this
    }

    override fun setPatients(datas: ArrayList<PatientBean.Data>) {
        view?.setPatients(datas)
    }

    /**
     * id may be null; the check's code and msg come back through checkPass.
     */
    fun check(c: Context,TYPE:String,id:String?,DOCTOR_ID:String){
        module.checkOnline(c,TYPE,id,DOCTOR_ID)
    }

    override fun checkPass(code: Int, msg: String) {
        view?.checkPass(code,msg)
    }
}
