/*
 * Passes a job-list request from the screen to MyJobModule and sends the JobListBean reply back to
 * MyJobView. The presenter acts as the module's view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.JobListBean
import com.quavaren.ajzx.module.MyJobModule
import com.quavaren.ajzx.views.MyJobView

class MyJobPresenter : BasePresenter<MyJobModule, MyJobView>(), MyJobView {

    override fun setList(joblistBean: JobListBean) {
        // The inherited setList runs before the result goes to the view.
        super.setList(joblistBean)
        view?.setList(joblistBean)
    }

    fun getList(c: Context, ppid: String) {
        module.getList(c, ppid)
    }

    override fun createModule() {
        setModule(MyJobModule())
        module.view = this
    }
}
