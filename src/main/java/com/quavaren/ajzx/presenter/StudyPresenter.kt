/*
 * Fetches study data, study info and a share list through StudyModule and forwards tags, share
 * lists, practice-done status and study data to StudyView. The presenter is assigned as the
 * module's view, so each module callback enters through an override here. The callback is passed
 * on only when a view is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.IsPracticeDoneBean
import com.quavaren.ajzx.javabean.ShareListBean
import com.quavaren.ajzx.javabean.StudyBean
import com.quavaren.ajzx.javabean.TagsBean
import com.quavaren.ajzx.module.StudyModule
import com.quavaren.ajzx.views.StudyView

class StudyPresenter : BasePresenter<StudyModule, StudyView>(), StudyView {
    fun getStudyInfo(c: Context, cpid: String) {
        module.getStudyInfo(c, cpid)
    }

    fun getData(c: Context, cpid: String) {
        module.getData(c, cpid)
    }

    fun getShareList(c: Context, cpid: String, cid: String?) {
        // The module receives cid before cpid, which is the reverse of this method's own parameter
        // order. cid may be null and is passed through unchanged.
        module.getShareList(c, cid, cpid)
    }

    override fun createModule() {
        module = StudyModule()
        module.view = this
    }

    override fun setTags(tagsBean: TagsBean) {
        view?.setTags(tagsBean)
    }

    override fun setShareList(datas: ArrayList<ShareListBean.Data>) {
        view?.setShareList(datas)
    }

    override fun setIsPraceDone(isPracticeOverBean: IsPracticeDoneBean) {
        view?.setIsPraceDone(isPracticeOverBean)
    }

    override fun setData(studyBean: StudyBean) {
        view?.setData(studyBean)
    }


}
