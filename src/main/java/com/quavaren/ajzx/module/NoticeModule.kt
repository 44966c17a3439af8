/*
 * Saves a note and checks chapter access through Apis, then reports each outcome to a NoticeView.
 * Because view is lateinit, it must be assigned before any callback runs.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.IsGoodToBean
import com.quavaren.ajzx.views.NoticeView
import com.lzy.okgo.model.Response

class NoticeModule :BaseModule {
    lateinit var view: NoticeView
    fun saveNots(c: Context, content: String, cid: String?, isOpen: String){
        Apis.saveNotes(c,content,cid,isOpen)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                // The base httpSuccess is not called here, so only the view is told.
                view.saveSucess()
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                view.saveFailed()
            }
        })
    }
    fun isOkto(c: Context,chapterId:String,classId:String){
        Apis.isOkto(c,chapterId,classId)?.subscribe(object :MyAction<Response<IsGoodToBean>>(c){
            override fun httpSuccess(t: Response<IsGoodToBean>) {
                super.httpSuccess(t)
                // Any non-zero data counts as allowed: 1 gives true and 0 gives false.
                view.isOkToLook(t.body().data!=0)
            }
        })
    }

}
