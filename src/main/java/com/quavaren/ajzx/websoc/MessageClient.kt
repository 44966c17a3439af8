/*
 * Receives WebSocket text frames, decodes them as JSON according to the mode held in type, and
 * fans the resulting beans out to every registered listener. Mode 1 formats a SocketMsgBean's HTML
 * through MessageUtil and delivers MessageBean objects through onMsg. Mode 2 turns a
 * RemoteMsgCallbackBean into RemoteMessageBean objects through onRemoteMsg, sometimes followed by
 * a second reminder bean. Listeners live in a concurrent map keyed by Context class name, so
 * screens can register or leave while a message is being dispatched.
 */
package com.quavaren.ajzx.websoc

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.Util.MessageUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.javabean.RemoteMessageBean
import com.quavaren.ajzx.javabean.RemoteMsgCallbackBean
import com.quavaren.ajzx.javabean.RemotePlanBean
import com.quavaren.ajzx.javabean.SocketMsgBean
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake

/**
 * type selects the decoding path in onMessage; with any value other than 1 or 2 an incoming
 * message is only logged. The handshake draft is fixed to RFC 6455.
 */
open class MessageClient(private val serverUri: URI, private var type: Int) : WebSocketClient(serverUri, Draft_6455()) {
    /**
     * Empty: nothing is sent or reset when the connection opens.
     */
    override fun onOpen(handshakedata: ServerHandshake?) {
    }

    /**
     * Keyed by Context class name, so there is one listener per screen class. Registering a second
     * instance of the same Activity replaces the first, and unregistering from either instance
     * removes the shared entry.
     */
    private val listeners: MutableMap<String, ClientListener> = ConcurrentHashMap()

    fun register(c: Context, clientListener: ClientListener) {
        listeners[c.javaClass.name] = clientListener
    }

    /**
     * Must be called with a Context of the same class used to register; otherwise the listener
     * stays in the map and keeps receiving messages.
     */
    fun unReghister(c: Context) {
        listeners.remove(c.javaClass.name)
    }

    /**
     * Runs on the WebSocket client's reading thread, so the direct onRemoteMsg calls below reach
     * listeners off the main thread.
     */
    override fun onMessage(message: String?) {
        var remoteMessageBean: RemoteMessageBean? = null

        logIt("消息查看" + message)

        when (type) {
            1 -> {
                val msgBean = Gson().fromJson(message, SocketMsgBean::class.java)
                // Frames whose name is "self" are dropped before any formatting or dispatch.
                if (msgBean.name == "self") {
                    return
                }
                when (msgBean.status) {
                    // Status 5 or 6 is formatted with mode 3, and every other status, null
                    // included, with mode 2. In both cases each resulting MessageBean goes to
                    // every listener through onMsg.
                    6, 5 -> {

                        MessageUtil.formatHtmlMsg(msgBean.msg ?: "", 3, object : MessageUtil.MsgCallBack {
                            override fun callBack(messageBean: MessageBean) {
                                // Looking each key up again with ?. skips a listener that was
                                // removed after the key set was read.
                                listeners.keys.forEach { key ->
                                    listeners[key]?.onMsg(messageBean)
                                }
                            }
                        })
                    }
                    else -> {
                        MessageUtil.formatHtmlMsg(msgBean.msg ?: "", 2, object : MessageUtil.MsgCallBack {
                            override fun callBack(messageBean: MessageBean) {
                                listeners.keys.forEach { key ->
                                    listeners[key]?.onMsg(messageBean)
                                }
                            }
                        })
                    }
                }
            }
            2 -> {
                val msgBean = Gson().fromJson(message, RemoteMsgCallbackBean::class.java)


                if (msgBean.senderType == 0) {
                    //服务器返回是否发送成功
                    if (msgBean.isSend != true) {
                        remoteMessageBean = RemoteMessageBean.pariseMsg(RemoteMessageBean.SENDFAIL, "", msgBean.errorMsg ?: "", 0, "", 2)

                        listeners.keys.forEach { key ->
                            listeners[key]?.onRemoteMsg(remoteMessageBean!!)
                        }
                    }


                } else if (msgBean.senderType != null && msgBean.senderType == 1) {
                    logIt("-1")


                    // Builds the main bean from consultType: 2 for text, 3 for an image using
                    // showAtt, 4 for voice, 5 for a CONFIRM bean and -1 for a CONTINUE bean. Null,
                    // 0, 1 and any other value leave remoteMessageBean null.
                    when (msgBean.consultType) {
                        null -> {
                        }
                        0 -> {
                        }
                        1 -> {
                        }
                        2 -> {
                            //文本
                            remoteMessageBean = RemoteMessageBean.pariseMsg(RemoteMessageBean.RecText, "", msgBean.consultContent, 0, TimeUtil.getYMdTime(System.currentTimeMillis()), 0)
                        }
                        3 -> {
                            //图片
                            remoteMessageBean = RemoteMessageBean.pariseMsg(RemoteMessageBean.RecIMG, msgBean.showAtt, msgBean.consultContent, 0, TimeUtil.getYMdTime(System.currentTimeMillis()), 0)
                        }
                        4 -> {
                            // The fourth argument is consultContent parsed as an Int, or 0 when
                            // consultContent is null.
                            remoteMessageBean = RemoteMessageBean.pariseMsg(RemoteMessageBean.RecVoice, msgBean.showAtt, msgBean.consultContent, msgBean.consultContent?.toInt() ?: 0, TimeUtil.getYMdTime(System.currentTimeMillis()), 0)


                        }
                        5 -> {
                            //随访计划
                            remoteMessageBean = RemoteMessageBean()
                            // This local type shadows the class field only inside this branch.
                            // TypeToken keeps the generic element type, so Gson builds PlanInfo
                            // objects from showAtt.
                            val type = object : TypeToken<ArrayList<RemotePlanBean.Data.PlanInfo>>() {}.type
                            val plans = Gson().fromJson<ArrayList<RemotePlanBean.Data.PlanInfo>>(msgBean.showAtt, type)
                            remoteMessageBean.messageType = RemoteMessageBean.CONFIRM
                            remoteMessageBean.plans = plans
                            remoteMessageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())

                        }
                        -1 -> {
                            remoteMessageBean = RemoteMessageBean().apply {
                                messageType = RemoteMessageBean.CONTINUE
                                time = TimeUtil.getYMdTime(System.currentTimeMillis())
                            }
                        }
                    }
                    //随访不提醒剩余次数
                    var remoteMessageBean2: RemoteMessageBean? = null
                    // A reminder bean is built only for non-plan messages that carry remindTime. A
                    // value of 0 yields a TIMEOUT bean with fixed text; any other value yields a
                    // FREE_TIMES bean whose content is the number as text, so remindTime 3 gives
                    // content "3". With consultType 5 or a null remindTime no reminder is built.
                    if (msgBean.consultType != 5 && msgBean.remindTime != null) {
                        if (msgBean.remindTime == 0) {
                            logIt("0" + msgBean.remindTime)
                            remoteMessageBean2 = RemoteMessageBean().apply {
                                messageType = RemoteMessageBean.TIMEOUT
                                content = "您的免费沟通次数已用完，请等待医生确定随访计划"
                                time = TimeUtil.getYMdTime(System.currentTimeMillis())
                            }


                        } else {
                            remoteMessageBean2 = RemoteMessageBean().apply {
                                messageType = RemoteMessageBean.FREE_TIMES
                                content = msgBean.remindTime.toString()
                                time = TimeUtil.getYMdTime(System.currentTimeMillis())
                            }


                        }
                    }
                    // Each listener gets the main bean first and then the reminder. When no main
                    // bean was built (consultType null, 0 or 1), the !! throws, the catch prints
                    // the trace, and the finally still delivers the reminder. For example,
                    // consultType 0 with remindTime 0 delivers only the TIMEOUT bean.
                    listeners.keys.forEach { key ->
                        logIt("-2")

                        try {
                            listeners[key]?.onRemoteMsg(remoteMessageBean!!)
                            logIt("-2.5")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            if (remoteMessageBean2 != null) {
                                logIt("-3")

                                listeners[key]?.onRemoteMsg(remoteMessageBean2)
                            }
                            logIt("3")
                        }
                    }

                }
            }
        }
    }

    /**
     * Empty: a closed connection is not reported to listeners and nothing reconnects here. Because
     * the class is open, subclasses may override this.
     */
    override fun onClose(code: Int, reason: String?, remote: Boolean) {
    }

    /**
     * Errors are ignored rather than forwarded to listeners.
     */
    override fun onError(ex: Exception?) {
    }

    /**
     * Both callbacks have empty defaults, so a listener overrides only the mode it consumes: onMsg
     * for mode 1 and onRemoteMsg for mode 2.
     */
    interface ClientListener {
        fun onMsg(message: MessageBean?) {}
        fun onRemoteMsg(message: RemoteMessageBean) {}
    }
}
