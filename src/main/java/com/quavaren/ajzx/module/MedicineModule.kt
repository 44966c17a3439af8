/*
 * Wraps the medication-reminder requests in Apis and forwards each successful reply to the
 * attached MedicineView. Each method starts one request and subscribes a MyAction. Its success
 * handler hands the parsed body, plus any positions the caller passed in, back to the view so the
 * view can match the reply to the row it came from. The view must be assigned before a reply
 * arrives because it is lateinit. When an Apis call returns null, nothing is subscribed and no
 * callback fires.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.MediListBean
import com.quavaren.ajzx.javabean.MediNamesBean
import com.quavaren.ajzx.views.MedicineView
import com.lzy.okgo.model.Response

class MedicineModule: BaseModule {
    /**
     * Every success handler reads this; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: MedicineView

    fun getNames(c: Context){
        Apis.getMediList(c)
            ?.subscribe(object : MyAction<Response<MediNamesBean>>(c){
                override fun httpSuccess(t: Response<MediNamesBean>) {
                    super.httpSuccess(t)
                    view?.setNames(t.body().data as ArrayList<String>)
                }
            })
    }

    fun deleteTime(c: Context, medicantId: String, id: String, timePosition: Int, mPosition: Int) {
        Apis.delete(c, medicantId, id) ?.subscribe(object : MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                // The positions are never sent to the server; they come back to the view with the
                // medicine position first and the time position second.
                view?.deleteCallBack(mPosition, timePosition)
            }
        })
    }

    fun addMediTime(c: Context, takeMedicineTime: String, medicantId: String, id: String ?, name: String, tPosition: Int, mPosition: Int){
        Apis.addMediTime(c, takeMedicineTime, medicantId, id) ?.subscribe(object : MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                // data is rendered through a string template, so a null data reaches the view as
                // the text null; name is passed through untouched.
                view?.addMediTimeCallBack(mPosition, tPosition, "${t.body().data}", name)
            }
        })
    }

    fun addMedi(c: Context, medicantName: String, id: String ?, position: Int){
        Apis.addMedi(c, medicantName, id) ?.subscribe(object : MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.addMediCallback(position, "${t.body().data}")
            }
        })
    }

    fun getMediList(c: Context){
        Apis.mediList(c) ?.subscribe(object : MyAction<Response<MediListBean>>(c){
            override fun httpSuccess(t: Response<MediListBean>) {
                super.httpSuccess(t)
                view?.setList(t.body().data)
            }
        })
    }

    fun commit(c: Context, patientPackId: String, packId: String, list: String) {
        Apis.saveRemind(c, patientPackId, packId, list)
            ?.subscribe(object : MyAction<Response<BaseBean>>(c){
                override fun httpSuccess(t: Response<BaseBean>) {
                    // Unlike the other success handlers, this one does not call super.httpSuccess.
                    view?.commitSucess()
                }

                override fun httpFailed(e: Throwable?) {
                    super.httpFailed(e)
                    // A failure without a message is reported to the view as an empty string.
                    view?.commitFailed(e?.message ?: "")
                }
            })
    }
}
