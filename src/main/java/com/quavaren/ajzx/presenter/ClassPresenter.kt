/*
 * Connects ClassModule and ClassView: getList asks the module for a course list by cid, and the
 * module's answers come back through setEndInfo and setCurrList.
 */
package com.quavaren.ajzx.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.CurriculumListBean
import com.quavaren.ajzx.javabean.EndInfoBean
import com.quavaren.ajzx.module.ClassModule
import com.quavaren.ajzx.views.ClassView

class ClassPresenter : BasePresenter<ClassModule,ClassView>(),ClassView {
    /**
     * Makes this presenter, not the real view, the module's view, so every module callback passes
     * through the overrides below before reaching the view.
     */
    override fun createModule() {
        setModule(ClassModule())
        module.view = this
    }

    override fun setEndInfo(endInfoBean: EndInfoBean) {
        getView()?.setEndInfo(endInfoBean)
    }

    override fun setCurrList(listDatas: ArrayList<CurriculumListBean.DataBean>) {
        getView()?.setCurrList(listDatas)
    }

    fun getList(c: Context, cid: String?) {
        getModule().getList(c, cid)
    }


}
