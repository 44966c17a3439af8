/*
 * Loads the information needed to choose a doctor for a managed case, then submits the chosen
 * doctor, dates, options and attachment path. getInfo forwards the fetched bean to the view.
 * startManager reports the outcome through startSucess or startFailed. Both subscribe MyAction
 * callbacks to requests built by Apis, and both do nothing if Apis returns null.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.ManagerChooseDocBean
import com.quavaren.ajzx.views.RemoteManagerChooseDocView
import com.lzy.okgo.model.Response
import java.net.URISyntaxException

class RemoteManagerChooseDocModule : BaseModule {
    var view: RemoteManagerChooseDocView? = null

    fun getInfo(c: Context){
        val doc = Apis.chooseManagerDoc(c)
        doc?.subscribe(object: MyAction<Response<ManagerChooseDocBean>>(c) {
            @Throws(URISyntaxException::class)
            override fun httpSuccess(t: Response<ManagerChooseDocBean>) {
                super.httpSuccess(t)
                view?.setInfo(t.body())
            }
        })
    }

    /**
     * anesthesia, remarks and costDesc may be null and are passed on as they are. The other values
     * are required.
     */
    fun startManager(c: Context, DOCTOR_ID: String, DETERMINE_DAY:String, SURGERY_TIME: String,
                     anesthesia: Int?, remarks: String?, costDesc: String?, ATT_PATH: String){
        // Several of these are plain Strings passed by position, so swapping two of them still
        // compiles and sends wrong fields.
        val manager = Apis.startManager(
            c,
            DOCTOR_ID,
            DETERMINE_DAY,
            SURGERY_TIME,
            anesthesia,
            remarks,
            costDesc,
            ATT_PATH
        )
        manager?.subscribe(object: MyAction<Response<BaseBean>>(c){
            @Throws(URISyntaxException::class)
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.startSucess()
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                // A failure without a message gives an empty string, so startFailed always gets a
                // non-null String.
                view?.startFailed(e?.message?:"")
            }
        })
    }

}
