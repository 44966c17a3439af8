/*
 * Fetches a motion test result for a ppid through MotionResultModule and hands the returned bean
 * to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MotionTestResultBean
import com.quavaren.ajzx.module.MotionResultModule
import com.quavaren.ajzx.views.MotionResultView

class MotionResultPresenter:BasePresenter<MotionResultModule,MotionResultView>(),MotionResultView{
    override fun setResult(motionTestResultBean: MotionTestResultBean) {
       view?.setResult(motionTestResultBean)
    }

    fun getResult(c:Context,ppid:String){
        module.getResult(c,ppid)
    }

    override fun createModule() {
        module = MotionResultModule()
        // Registers through motionResultView rather than a view property, so module results route
        // to setResult here.
        module.motionResultView = this
    }
}
