/*
 * Requests a page of message rows through MessageFgmModule and forwards either the rows or a
 * not-logged-in signal to the attached view, acting as the module's registered view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.MessageListBean
import com.quavaren.ajzx.module.MessageFgmModule
import com.quavaren.ajzx.views.MessageFgmView

class MessageFgmPresenter:BasePresenter<MessageFgmModule,MessageFgmView>(),MessageFgmView {
    fun getCast(page:Int,rows:Int,c:Context,type:Int){
        module.getCastList(page,rows,c,type)
    }
    /**
     * Lets the view react when the module reports no login.
     */
    override fun notLogin() {
        view?.notLogin()
    }

    override fun setMessageList(datas: ArrayList<MessageListBean.DataBean.RowsBean>) {
        view?.setMessageList(datas)
    }

    override fun createModule() {
        module = MessageFgmModule()
        module.view = this
        
    }

}
