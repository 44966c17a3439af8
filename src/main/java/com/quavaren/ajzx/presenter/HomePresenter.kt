/*
 * Fetches unread message data through a HomeModule whose view is this presenter. setUnRead gets
 * the MessageUnreadBean and forwards it to the HomeView if one is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MessageUnreadBean
import com.quavaren.ajzx.module.HomeModule
import com.quavaren.ajzx.views.HomeView

class HomePresenter : BasePresenter<HomeModule, HomeView>(), HomeView {

    override fun createModule() {
        module = HomeModule()
        module!!.view = this
    }

    fun getUnread(c: Context) {
        module!!.getUnread(c)
    }

    override fun setUnRead(unreadBean: MessageUnreadBean) {
        if (view != null) {
            view!!.setUnRead(unreadBean)
        }
    }
}
