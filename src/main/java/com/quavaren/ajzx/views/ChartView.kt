/*
 * Presenter callbacks that deliver chat UI info, single messages, batches of history and a count
 * result.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ChatUiBean
import com.quavaren.ajzx.javabean.HistoryMessageBean
import com.quavaren.ajzx.javabean.MessageBean

import java.net.URISyntaxException

interface ChartView : BaseView {

    fun setUiInfo(chatInfoBean: ChatUiBean)

    fun getMessage(messageBean: MessageBean?)

    @Throws(URISyntaxException::class)
    fun dispatchOldMessage(historyMessageBean: HistoryMessageBean)

    fun countSucess()

    /**
     * The default body is empty, so implementers may leave scrollToLast out.
     */
    fun scrollToLast() {

    }
}
