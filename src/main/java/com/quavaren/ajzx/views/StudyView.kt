/*
 * Declares view callbacks for StudyBean data, TagsBean tags, a ShareListBean data list and an
 * IsPracticeDoneBean result, each delivered through its own method with no call order imposed
 * here.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.IsPracticeDoneBean
import com.quavaren.ajzx.javabean.ShareListBean
import com.quavaren.ajzx.javabean.StudyBean
import com.quavaren.ajzx.javabean.TagsBean

interface StudyView : BaseView {
    fun setData(studyBean: StudyBean)
    fun setTags(tagsBean: TagsBean)
    fun setShareList(datas: ArrayList<ShareListBean.Data>)
    fun setIsPraceDone(isPracticeOverBean: IsPracticeDoneBean)
}
