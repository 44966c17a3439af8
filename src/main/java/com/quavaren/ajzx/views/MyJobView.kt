/*
 * Declares setList with an empty default body, so implementers may skip overriding it.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.JobListBean

interface MyJobView : BaseView {
    fun setList(joblistBean: JobListBean){

    }
}
