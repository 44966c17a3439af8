/*
 * Requests a profile by the two ids through ChangeArchiveModule; the module returns the
 * MyProfileBean to this presenter, which passes it to the view if one is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MyProfileBean
import com.quavaren.ajzx.module.ChangeArchiveModule
import com.quavaren.ajzx.views.ChangeArchiveView

class ChangeArchivePresenter : BasePresenter<ChangeArchiveModule,ChangeArchiveView>(),ChangeArchiveView{
    override fun setProfile(myProfileBean: MyProfileBean) {
        view?.setProfile(myProfileBean)
    }

    override fun createModule() {
        module = ChangeArchiveModule()
        module.view = this
    }
    fun getProfile(c:Context, pid:String, ppid:String){
        module.getProfile(c,pid,ppid)
    }
}
