/*
 * Saves a test score through BodyTestModule, passing id, test times and total score unchanged; the
 * module reports success or a failure message here, and each is forwarded to an attached view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.BodyTestModule
import com.quavaren.ajzx.views.BodyTestView

class BodyTestPresenter : BasePresenter<BodyTestModule,BodyTestView>(),BodyTestView{
    fun savePoint(c:Context,PHYSICAL_ID:String, TEST_TIMES:String,allScore:String){
        module.savePoint(c,PHYSICAL_ID, TEST_TIMES,allScore)
    }
    override fun savePointSuccess() {
        view?.savePointSuccess()
    }

    override fun savePointFailed(msg: String) {
        view?.savePointFailed(msg)
    }

    override fun createModule() {
        module = BodyTestModule()
        module.view = this
    }
}
