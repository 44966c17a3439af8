/*
 * Declares view callbacks for a list of MessageListBean rows and a not-logged-in signal.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MessageListBean

interface MessageFgmView : BaseView{
    fun setMessageList(datas : ArrayList<MessageListBean.DataBean.RowsBean>)
    fun notLogin()
}
