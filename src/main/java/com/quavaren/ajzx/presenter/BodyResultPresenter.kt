/*
 * Fetches a body result by id through BodyResultModule, which calls back into this presenter;
 * setBodyResult is then passed on to the view, or dropped if none is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.BodyResultBean
import com.quavaren.ajzx.module.BodyResultModule
import com.quavaren.ajzx.views.BodyResultView

class BodyResultPresenter : BasePresenter<BodyResultModule,BodyResultView>(),BodyResultView{
    fun getBodyResult(c:Context,id:String){
        module.getBodyResult(c,id)
    }
    override fun setBodyResult(bodyResultBean: BodyResultBean) {
        view?.setBodyResult(bodyResultBean)
    }

    override fun createModule() {
        module = BodyResultModule()
        module.view = this
    }
}
