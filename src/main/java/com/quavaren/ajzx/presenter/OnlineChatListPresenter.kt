/*
 * Requests a page of online chat history through OnlineChatListModule. The module's rows come back
 * via setDatas on this presenter and go on to the attached view; if no view is attached, they are
 * dropped.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.OnlineHisBean
import com.quavaren.ajzx.module.OnlineChatListModule
import com.quavaren.ajzx.views.OnlineChatListView

class OnlineChatListPresenter : BasePresenter<OnlineChatListModule,OnlineChatListView>(),OnlineChatListView{
    override fun createModule() {
        setModule(OnlineChatListModule())
        module.view = this
    }
    fun getData(c: Context,  page: Int, pageSize: Int){
        module.getData(c,page,pageSize)
    }

    override fun setDatas(datas: ArrayList<OnlineHisBean.Data.Row>) {
        view?.setDatas(datas)
    }
}
