/*
 * Relays body info requests to BodyModule; the module reports back to this presenter, which
 * forwards setBodyInfo to its view and drops it when no view is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.BodyBean
import com.quavaren.ajzx.module.BodyModule
import com.quavaren.ajzx.views.BodyView

class BodyPresenter : BasePresenter<BodyModule,BodyView>(),BodyView{
    fun getBodyInfo(c:Context){
        module.getBodyInfo(c)
    }
    fun getAgain(c:Context,times:String){
        module.getAgain(c,times)
    }
    override fun setBodyInfo(bodyBean: BodyBean) {
        view?.setBodyInfo(bodyBean)
    }

    override fun createModule() {
        module = BodyModule()
        module.view = this
    }
}
