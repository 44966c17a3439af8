/*
 * Sends a patient's illness description with its pictures to the server and asks how many
 * consultations a doctor's service package has left, passing each answer to the view. The view
 * field has to be set before either call, because every result goes through view?. and is dropped
 * silently while it is null. Each request is answered on a MyAction, whose own success and failure
 * handling runs first through the super calls.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.views.IllDesView
import com.lzy.okgo.model.Response
import java.io.File

class IllDesModule : BaseModule {
    var view: IllDesView? = null

    /**
     * On success the server's msg is the consultation's cmid. A refusal goes to the view with the
     * server's code and msg (203 also carries a cmid).
     */
    fun saveDes(c: Context, type: String, diseaseCondition: String, cmId: String?, doctorId: String?,
                documentId: String?, listPic: ArrayList<File>) {
        // If Apis.saveIllDes returns null, ?.subscribe skips the request entirely and the view is
        // never told anything.
        Apis.saveIllDes(c, type, diseaseCondition, cmId, doctorId, documentId, listPic)?.subscribe(
                object : MyAction<Response<BaseBean>>(c) {
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        view?.saveSucess(t.body().msg ?: "")
                    }

                    override fun httpFailed(e: Throwable?) {
                        super.httpFailed(e)
                        // Only a MyException reaches the view; any other throwable is handled by
                        // super.httpFailed alone.
                        if (e is MyException) {
                            // A missing code is passed as 0 and a missing message as "".
                            view?.callBack(e.code ?: 0, e.message ?: "")
                        }
                    }
                })
    }

    //该医生服务包剩余咨询次数
    fun getPackLeft(c: Context, docId: String) {
        // The whole body is handed to the view to read, and failures are left to MyAction because
        // httpFailed is not overridden here.
        Apis.getPackLeftNum(c, docId)?.subscribe(object : MyAction<Response<BaseBean>>(c) {
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.setPackInfo(t.body())
            }
        })
    }
}
