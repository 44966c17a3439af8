/*
 * Loads study-page data for a chapter id (cpid) through Apis and passes each successful response
 * body to one StudyView setter. Each method subscribes a MyAction callback to the returned
 * Observable. When Apis returns null, nothing is subscribed and the view is not called.
 */
package com.quavaren.ajzx.module

import android.content.Context

import com.example.mymvp.mvp.BaseModule
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.IsPracticeDoneBean
import com.quavaren.ajzx.javabean.ShareListBean
import com.quavaren.ajzx.javabean.StudyBean
import com.quavaren.ajzx.javabean.TagsBean
import com.quavaren.ajzx.views.StudyView
import com.lzy.okgo.model.Response

import io.reactivex.Observable

class StudyModule : BaseModule {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so set it
     * before the first reply can arrive.
     */
    lateinit var view: StudyView

    fun getStudyInfo(c: Context, cpid: String) {
        val studyInfo: Observable<Response<StudyBean>>? = Apis.getStudyInfo(c, cpid)
        studyInfo?.subscribe(object : MyAction<Response<StudyBean>>(c) {
            override fun httpSuccess(t: Response<StudyBean>) {
                view?.setData(t.body())
            }
        }
        )
    }

    /**
     * Starts two separate requests for the same cpid; each reply feeds its own setter, and neither
     * waits for the other.
     */
    fun getData(c: Context, cpid: String) {
        val isPracticeDone: Observable<Response<IsPracticeDoneBean>>? = Apis.getIsPracticeOver(c, cpid)
        isPracticeDone?.subscribe(object : MyAction<Response<IsPracticeDoneBean>>(c) {
            override fun httpSuccess(t: Response<IsPracticeDoneBean>) {
                view?.setIsPraceDone(t.body())
            }
        })


        val tags: Observable<Response<TagsBean>>? = Apis.getChapterNotes(c, cpid)
        tags?.subscribe(object : MyAction<Response<TagsBean>>(c) {
            override fun httpSuccess(t: Response<TagsBean>) {
                view?.setTags(t.body())
            }
        })
    }

    fun getShareList(c: Context, cid: String?, cpid: String) {
        val shareList: Observable<Response<ShareListBean>>? = Apis.getTagsShareList(c, cid, cpid)
        shareList?.subscribe(object : MyAction<Response<ShareListBean>>(c) {
            override fun httpSuccess(t: Response<ShareListBean>) {
                super.httpSuccess(t)
                // When data is null, setShareList is not called and the view keeps what it had.
                t.body().data?.let {
                    view?.setShareList(it as ArrayList<ShareListBean.Data>)
                }
            }
        })
    }
}
