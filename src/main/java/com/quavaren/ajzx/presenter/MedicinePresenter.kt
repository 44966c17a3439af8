/*
 * Drives the medication-reminder screen: it loads reminders and medicine names, adds medicines and
 * their dose times, deletes times and commits the whole set, all through MedicineModule. It
 * registers itself as the module's view, so each module callback reaches it and is forwarded to
 * the attached view, or dropped if none is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.module.MedicineModule
import com.quavaren.ajzx.views.MedicineView

class MedicinePresenter:BasePresenter<MedicineModule,MedicineView>(),MedicineView {
    override fun createModule() {
        module = MedicineModule()
        module.view = this

    }

    fun getList(c:Context){
        module.getMediList(c)
    }

    fun commit(c:Context,patientPackId:String,packId:String,list: String){
        module.commit(c,patientPackId,packId,list)
    }

    fun getNames(c:Context){
        module.getNames(c)
    }

    /**
     * medicantId may be null; the position is passed on to the module, and addMediCallback later
     * reports a position together with the new id.
     */
    fun addMedi(c:Context,medicantName:String,medicantId:String?,position:Int){
        module.addMedi(c,medicantName,medicantId,position)
    }

    /**
     * tPosition and mPosition go to the module in that order, while addMediTimeCallBack receives
     * them as mPosition then tPosition, so keep the order straight when changing either side.
     */
    fun addMediTime(c: Context,takeMedicineTime:String,medicantId:String,note:String?,value: String,tPosition:Int,mPosition:Int){
        module.addMediTime(c,takeMedicineTime,medicantId,note,value,tPosition,mPosition)
    }

    override fun addMediTimeCallBack(mPosition: Int, tPosition: Int,id:String,value: String) {

        view?.addMediTimeCallBack(mPosition,tPosition,id,value)

    }


    override fun setNames(names: ArrayList<String>) {
        view?.setNames(names)
    }

    override fun setList(datas: ArrayList<MyInfoBean.DataBean.RemindBean>) {
        view?.setList(datas)
    }

    override fun addMediCallback(position: Int,id:String) {
        view?.addMediCallback(position,id)
    }

    override fun commitSucess() {
       view?.commitSucess()
    }

    override fun commitFailed(msg: String) {
        view?.commitFailed(msg)
    }

    override fun deleteCallBack(mPosition: Int, timePosition: Int) {
        view?.deleteCallBack(mPosition,timePosition)
    }

    fun delete(c:Context,medicantId:String,id:String,timePosition:Int,mPosition:Int){
        module.deleteTime(c,medicantId,id,timePosition,mPosition)
    }
}
