/*
 * Loads practice questions and saves answers in two parallel forms: one keyed by cpid
 * (getPracticeList, savePractice) and one by cid (getList, save). Both loads feed setPracticeList,
 * and both saves report saveSuccess or saveFaied to the same view, so the view sees no difference
 * between the two forms.
 */
package com.quavaren.ajzx.module

import android.content.Context
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.PracticeBean
import com.quavaren.ajzx.views.EndView
import com.lzy.okgo.model.Response

class EndModule:BaseModule {
    /**
     * Must be set before any callback fires, because the safe calls below do not guard an
     * unassigned lateinit.
     */
    lateinit var view: EndView
    fun getPracticeList(c: Context, cpid: String) {
        Apis.getPracticeList(c,cpid)?.subscribe(object : MyAction<Response<PracticeBean>>(c) {
            override fun httpSuccess(t: Response<PracticeBean>) {
                super.httpSuccess(t)
                view?.setPracticeList(t.body().data as ArrayList<PracticeBean.DataBean>)
            }
        })
    }
    fun getList(c: Context, cid: String?) {
        Apis.getEndPractice(c,cid)?.subscribe(object : MyAction<Response<PracticeBean>>(c) {
            override fun httpSuccess(t: Response<PracticeBean>) {
                // Unlike getPracticeList, this override does not call super.httpSuccess, so the
                // base success handling is skipped here.
                view?.setPracticeList(t.body().data as ArrayList<PracticeBean.DataBean>)
            }
        })
    }
    //保存答案
    fun savePractice(c:Context,answerParams: String,cid: String?,cpid:String) {
        // answerParams goes through unchanged, and cpid is sent together with cid, which may be
        // null.
        Apis.savePracticeAnwser(c,answerParams,cid,cpid)?.subscribe(object:MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveSuccess()
            }

            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                view?.saveFaied()
            }
        })
    }
     //保存答案
    fun save(c:Context,answerParams: String,cid: String?) {
        Apis.saveEndPractice(c,answerParams,cid)?.subscribe(object:MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.saveSuccess()
            }
            override fun httpFailed(e: Throwable?) {
                super.httpFailed(e)
                view?.saveFaied()
            }
        })
    }

}
