/*
 * Relays a request for remote reply details from the screen to RemoteReplyModule and passes the
 * detail data back to RemoteReplyView. The presenter implements that view itself and assigns
 * itself as the module's view, so results pass through it first.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.RemoteDetailBean
import com.quavaren.ajzx.module.RemoteReplyModule
import com.quavaren.ajzx.views.RemoteReplyView

class RemoteReplyPresenter : BasePresenter<RemoteReplyModule, RemoteReplyView>(), RemoteReplyView {
    fun getInfo(c: Context, rfid: String) {
        module.getInfo(c, rfid)
    }

    override fun setInfo(remoteDetailBean: RemoteDetailBean.Data) {
        view?.setInfo(remoteDetailBean)
    }


    override fun createModule() {
        module = RemoteReplyModule()
        module.view = this
    }
}
