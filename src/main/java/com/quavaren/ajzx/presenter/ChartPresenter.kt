/*
 * Drives a chat screen: ChartModule loads UI info and paged history, while initWebSocket opens the
 * application-wide socket for a cmid and relays its incoming messages to the view. Outgoing
 * messages go over that socket, or, when marked free, to the module's countTimes call, which needs
 * the cmid and context fields set first.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.javabean.ChatUiBean
import com.quavaren.ajzx.javabean.HistoryMessageBean
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.javabean.MsgBean
import com.quavaren.ajzx.module.ChartModule
import com.quavaren.ajzx.views.ChartView
import com.quavaren.ajzx.websoc.MessageClient
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.Toast
import java.net.URISyntaxException

class ChartPresenter : BasePresenter<ChartModule,ChartView>(),ChartView{
    fun getUiInfo(c:Context,cmid:String){
        module.getUiinfo(c,cmid)
    }
    fun getOldData(c:Context,cmid:String,id:String?,pageSize:Int){
        module.getChatData(c,cmid,id,pageSize)
    }
    @Throws(URISyntaxException::class)
    fun initWebSocket(c: Context,cmid:String) {
        AjApplication.mApp.initSocket(cmid)
        // If initSocket left no client, the safe call skips registration and incoming messages
        // never reach the view.
        AjApplication.mApp.webSocketClient?.register(c, object : MessageClient.ClientListener {
            override fun onMsg(message: MessageBean?) {
                view?.getMessage(message)
            }
        })
    }
    var cmid : String? =null

    var context:Context? = null

    fun sendMessage(bean: MessageBean, isFree:Boolean) {
        logIt("发送消息"+ bean.toJsonStr())
        // The type is "message" only for RecText or SendText beans; a SendText bean yields
        // "message" and any other type an empty string. Constant.uid is passed for both of the
        // next two arguments, and the time is the current moment.
        val msgBean          = MsgBean.pariseMsg(
                        if (bean.messageType==MessageBean.RecText || bean.messageType==MessageBean.SendText) "message" else "", bean.content, Constant.uid, Constant.uid, TimeUtil.getYMdTime(
                        System.currentTimeMillis()
                )
        )
        logIt("包装消息"+ msgBean.toJsonStr()+"----"+isFree)
        if(isFree){
            // A free message is not written to the socket; cmid and context are force-unwrapped,
            // so an unset field throws NullPointerException.
            module.countTimes(context!!,cmid!!,bean.content)
        }else{
            try {
                // With no client the safe call sends nothing and throws nothing, so the toast and
                // reconnect only follow when send itself throws.
                AjApplication.mApp.webSocketClient?.send(msgBean.toJsonStr())
            }catch (e:Exception){
                Toast("发送失败")
                checkConnect()
            }

        }
        view?.scrollToLast()
    }


    fun close() {
        AjApplication.mApp.disConnectOnline()
    }
    fun checkConnect(){
        if(AjApplication.mApp.webSocketClient!=null){
            AjApplication.mApp.webSocketClient?.reconnect()
        }
    }

    @Throws(URISyntaxException::class)
    override fun dispatchOldMessage(historyMessageBean: HistoryMessageBean) {
        view?.dispatchOldMessage(historyMessageBean)
    }

    override fun getMessage(messageBean: MessageBean?) {
        view?.getMessage(messageBean)
    }

    override fun setUiInfo(chatInfoBean: ChatUiBean) {
        view?.setUiInfo(chatInfoBean)
    }
    override fun countSucess() {
        view?.countSucess()
    }
    override fun createModule() {
        module = ChartModule()
        module.view=this
    }

}
