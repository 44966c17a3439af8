/*
 * Declares the single view callback that receives a MessageUnreadBean result.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MessageUnreadBean

interface HomeView : BaseView {
    fun setUnRead(unreadBean: MessageUnreadBean)
}
