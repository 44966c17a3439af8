/*
 * Submits a motion test score set to MotionTestModule and forwards the module's success or failure
 * signal to the attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.MotionTestModule
import com.quavaren.ajzx.views.MotionTestView

class MotionTestPresenter:BasePresenter<MotionTestModule,MotionTestView>(),MotionTestView{
    override fun saveMotionResultSucess() {
        view?.saveMotionResultSucess()

    }

    override fun saveMotionResultFailed() {
        view?.saveMotionResultFailed()
    }

    /**
     * Values pass through unchanged; the outcome arrives only through the two callbacks above.
     */
    fun saveMotionResult(c:Context,anxious:String,depressedPoint:String,times:Int){
        module.saveMotionResult(c,anxious,depressedPoint,times)
    }

    override fun createModule() {
        module= MotionTestModule()
        module.view = this
    }
}
