/*
 * Sends a filled-in quick-check form, with its picture files, to the server through
 * Apis.saveQuickCheck, and loads previously entered info for an id through Apis.getQuickInfo. Both
 * results go to the nullable view, which must be set before the response arrives or the result is
 * dropped. Each success handler runs MyAction's own success handling first.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.QuickPreInfo
import com.quavaren.ajzx.views.QuickCheckFillinfoView
import com.lzy.okgo.model.Response
import java.io.File

class QuickCheckInfoModule:BaseModule {
    var view: QuickCheckFillinfoView ?= null

    fun save(c: Context, QUICK_ID: String, REAL_NAME: String, PHONENO: String, MEDICAL_CARD_NUM: String, LIST_PIC: ArrayList<File>, MEMO:String){
        Apis.saveQuickCheck(c,QUICK_ID,REAL_NAME,PHONENO,MEDICAL_CARD_NUM,LIST_PIC,MEMO)
                ?.subscribe(object :MyAction<Response<BaseBean>>(c){
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        view?.saveSucess()
                    }
                })
    }

    fun get(c: Context,qid:String){
        Apis.getQuickInfo(c,qid)?.subscribe(object :MyAction<Response<QuickPreInfo>>(c){
            override fun httpSuccess(t: Response<QuickPreInfo>) {
                super.httpSuccess(t)

                // A response with null data is ignored, so the view is updated only when the
                // server returned info.
                t.body().data?.let {
                    view?.setPreinfo(it)
                }
            }
        })
    }
}
