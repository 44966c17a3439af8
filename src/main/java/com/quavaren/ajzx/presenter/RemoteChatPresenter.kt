/*
 * Runs a remote-consultation chat room. Room info and paged history come through RemoteChatModule,
 * which reports to this presenter; each callback is then forwarded to the attached view. Live
 * messages instead use the chat socket client held by AjApplication, which sendMsg, checkConnect
 * and closeSocket all act on.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.javabean.RemoteChatHisBean
import com.quavaren.ajzx.javabean.RemoteChatRoomBean
import com.quavaren.ajzx.javabean.RemoteChatSocketBean
import com.quavaren.ajzx.javabean.RemoteMessageBean
import com.quavaren.ajzx.module.RemoteChatModule
import com.quavaren.ajzx.views.RemoteChatView
import com.quavaren.ajzx.websoc.MessageClient
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.toJsonStr

/**
 * 远程问诊聊天
 */
class RemoteChatPresenter : BasePresenter<RemoteChatModule, RemoteChatView>(), RemoteChatView {
    override fun gotMessage(message: RemoteMessageBean) {
        view?.gotMessage(message)
    }

    fun getRoomInfo(c: Context, planId: String) {
        module.getRoomInfo(c, planId)
    }

    override fun notFuction() {
        view?.notFuction()
    }

    fun getHisChat(c: Context, planId: String, oid: String?) {
        module.getHisChatData(c, planId, oid)
    }

    fun initSocket(c: Context, planId: String) {
        // Prepares the application's chat for this plan before the listener is registered; if
        // managerChatSocketClient is still null afterwards, no listener is attached.
        AjApplication.mApp.initRemoteChat(planId)
        AjApplication.mApp.managerChatSocketClient?.run {
            register(c, object : MessageClient.ClientListener {
                override fun onMsg(bean: MessageBean?) {
                    // Plain messages get only the interface's default handling.
                    super.onMsg(bean)
                }
                override fun onRemoteMsg(message: RemoteMessageBean) {
                    // Live messages skip the module and go straight to the view.
                    view?.gotMessage(message)
                }

            })
        }
    }

    override fun createModule() {
        module =RemoteChatModule().apply {
            view = this@RemoteChatPresenter
        }
    }

    fun sendMsg(remoteChatSocketBean: RemoteChatSocketBean) {
        logIt("发送消息"+toJsonStr(remoteChatSocketBean))
        // A null client means nothing is sent and no failure toast appears; only an exception from
        // send reaches the catch.
        try {
            AjApplication.mApp.managerChatSocketClient?.run {
                send(toJsonStr(remoteChatSocketBean))
            }
        } catch (e: Exception) {
            Toast("发送失败")
            // After reporting the failure, a reconnect is attempted on the same client.
            checkConnect()
        }

    }


    private fun checkConnect() {
        AjApplication.mApp.managerChatSocketClient?.let {
            AjApplication.mApp.managerChatSocketClient?.reconnect()
        }
    }

    fun closeSocket() {
        AjApplication.mApp.disConnectRemote()
    }

    override fun setHisChatData(remoteChatHisBean: RemoteChatHisBean) {
        view?.setHisChatData(remoteChatHisBean)
    }

    override fun setRoomInfo(remoteChatRoomBean: RemoteChatRoomBean) {
        view?.setRoomInfo(remoteChatRoomBean)
    }

    override fun noMore() {
        view?.noMore()
    }
}
