/*
 * Sends notice saves and viewing-permission checks to NoticeModule, which reports back through
 * this presenter's NoticeView methods. Each result then goes to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.NoticeModule
import com.quavaren.ajzx.views.NoticeView

class NoticePresenter : BasePresenter<NoticeModule,NoticeView>(),NoticeView{

    /**
     * cid may be null and is passed through unchanged; the outcome arrives as saveSucess or
     * saveFailed.
     */
    fun save(c:Context,content:String,cid:String?,isOpen:String){
        module.saveNots(c,content,cid,isOpen)
    }

    override fun createModule() {
        setModule(NoticeModule())
        module.view = this
    }

    fun isOk(c: Context,chapterId:String,classId:String){
        module.isOkto(c,chapterId,classId)
    }

    override fun isOkToLook(isOk: Boolean) {
        view?.isOkToLook(isOk)
    }

    override fun saveSucess() {
        view?.saveSucess()
    }

    override fun saveFailed() {
        view?.saveFailed()
    }
}
