/*
 * Fetches a page of remote doctors and the status of a single doctor, and hands each to the
 * attached RemoteChooseDoctorView. Both methods subscribe a MyAction to a request from Apis and
 * override only the success path. A failure therefore reaches only MyAction's own httpFailed, and
 * the view receives nothing. A null request from Apis, or a null view, also means no callback.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.RemoteChooseDocBean
import com.quavaren.ajzx.javabean.RemoteDocStatusBean
import com.quavaren.ajzx.views.RemoteChooseDoctorView
import com.lzy.okgo.model.Response
import java.net.URISyntaxException

class RemoteChooseDocModule : BaseModule {

    var view: RemoteChooseDoctorView? = null

    /**
     * page and rows go to Apis.remoteDocList unchanged, with no range check here.
     */
    fun getRemoteDocs(c: Context, page:Int, rows: Int){
        val remoteDocList = Apis.remoteDocList(c, page, rows)
        remoteDocList?.subscribe(object: MyAction<Response<RemoteChooseDocBean>>(c){
            @Throws(URISyntaxException::class)
            override fun httpSuccess(t: Response<RemoteChooseDocBean>) {
                super.httpSuccess(t)
                // Missing data or rows becomes an empty ArrayList, so setDocList receives a list
                // rather than null.
                view?.setDocList((t.body().data?.rows ?: ArrayList<RemoteChooseDocBean.Data.Row>()) as ArrayList<RemoteChooseDocBean.Data.Row>)
            }
        })
    }

    fun getDocStatus(c: Context, docId: String){
        // The call chain is skipped when remoteDocStatus returns null.
        Apis.remoteDocStatus(c, docId)?.subscribe(object: MyAction<Response<RemoteDocStatusBean>>(c){
            @Throws(URISyntaxException::class)
            override fun httpSuccess(t: Response<RemoteDocStatusBean>) {
                super.httpSuccess(t)
                view?.setDocStatus(t.body())
            }
        })
    }



}
