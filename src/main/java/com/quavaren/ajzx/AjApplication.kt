/*
 * Sets up app-wide services when the process starts: the OkGo HTTP client, Bugly, Umeng analytics
 * and push, and a network-state receiver. It also stores itself in the static mApp. It owns two
 * chat websockets, an online chat keyed by cmid and a remote follow-up chat keyed by planId, each
 * driven by its own WeakHandler heartbeat loop. Once a socket opens, its loop runs every 3
 * seconds, sending a PING while the socket is open or starting a background reconnect when it is
 * closed. Push notification clicks are routed by the jumpType in the payload extra to a matching
 * activity, and disConnect* must be called before init* can build a client for a new id.
 */
package com.quavaren.ajzx

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.atys.BaseAty
import com.quavaren.ajzx.atys.ChatAty
import com.quavaren.ajzx.atys.ClassAty
import com.quavaren.ajzx.atys.GetCouponAty
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.atys.MedicineAty
import com.quavaren.ajzx.atys.MotionTestAty
import com.quavaren.ajzx.atys.MoxibustionAty
import com.quavaren.ajzx.atys.MyJobAty
import com.quavaren.ajzx.atys.OrderDetailAty
import com.quavaren.ajzx.atys.OrderDetailAty2
import com.quavaren.ajzx.atys.PatientAty
import com.quavaren.ajzx.atys.RemotePlanAty
import com.quavaren.ajzx.atys.RemoteReplyAty
import com.quavaren.ajzx.atys.RemtoechatAty
import com.quavaren.ajzx.customviews.WeakHandler
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.MediTimeBean
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.service.NetStateChangeReceiver
import com.quavaren.ajzx.websoc.MessageClient
import com.lzy.okgo.OkGo
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.MemoryCookieStore
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import okhttp3.OkHttpClient
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject

class AjApplication : Application() {

    /**
     * Gate for medication-reminder pushes: it is cleared after one reminder is shown and set again
     * 7 seconds later, so further jumpType 8 pushes inside that window show nothing.
     */
    var shake = true

    /**
     * Remote follow-up chat socket; it stays null until initRemoteChat and is reset to null by
     * disConnectRemote.
     */
    var managerChatSocketClient: MessageClient? = null
    /**
     * Online chat socket; it stays null until initSocket and is reset to null by disConnectOnline.
     */
    var webSocketClient: MessageClient? = null

    /**
     * 用于判断网络或者消息是否断开
     */
    internal val checkHeartBeat = WeakHandler(Handler.Callback {
        // Each heartbeat tick checks the socket: a closed one gets a reconnect attempt and an open
        // one gets a PING, while a null client gets neither.
        if (webSocketClient != null) {
            if (webSocketClient!!.isClosed) {
                reconectOnline()
            } else {
                webSocketClient!!.send("{\"msg\":\"PING\"}")
            }
        }
        // Reschedules the next tick 3 seconds later on every run, even when the client is null.
        // Only the removeMessages(1) in disConnectOnline, or the one in onOpen just before a
        // restart, ends the pending tick.
        sendMsg()
        false
    })

    /**
     * 用于判断网络或者消息是否断开
     */
    internal val checkHeartBeatRemote = WeakHandler(Handler.Callback {
        // Same loop as checkHeartBeat, applied to the remote follow-up socket and rescheduled
        // through sendMsgRemote.
        if (managerChatSocketClient != null) {
            if (managerChatSocketClient!!.isClosed) {
                reconectRemote()
            } else {
                managerChatSocketClient!!.send("{\"msg\":\"PING\"}")
            }
        }
        sendMsgRemote()
        false
    })

    override fun onCreate() {
        super.onCreate()


        // Set on the shared JsonConvert before initOkgo builds the client, so it is already in
        // place for any later request.
        JsonConvert.RIGHT_CODE = 200
        initOkgo()
        initBugly()
        mApp = this
        initUM()
        NetStateChangeReceiver.registerReceiver(this)
    }

    /**
     * 友盟初始化
     */
    private fun initUM() {

        UMConfigure.init(this, Constant.UMAPPKEY, "Default_Channel", UMConfigure.DEVICE_TYPE_PHONE, Constant.UMPUSH_SCT)
        UMConfigure.getTestDeviceInfo(this)
        // With MANUAL page mode, Umeng records pages only when activities report them themselves.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        UMConfigure.setLogEnabled(true)
        val mPushAgent = PushAgent.getInstance(this)
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                ("友盟Push使能成功DeviceId=" + deviceToken).logIt()
            }

            override fun onFailure(s: String?, s1: String?) {
                ("友盟Push使能失败DeviceId=" + s + "，" + s1).logIt()

            }
        })

        val umengNotificationClickHandler = object : UmengNotificationClickHandler() {
            // The pages are started from the application, outside any activity, so each needs a new task.
            fun startActivity(intent: Intent) = this@AjApplication.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

            override fun launchApp(context: Context?, msg: UMessage?) {
                msg?.toJsonStr()?.let { it.logIt() }
                val msgObj = msg?.raw

                // A missing or non-object extra becomes an empty object, so jumpType reads as 0,
                // matches no branch below, and only the default launch happens.
                val msgExtraJsonObj = (msgObj?.opt("extra") as? JSONObject) ?: JSONObject()

                val jumpType: Int = msgExtraJsonObj.optInt("jumpType")
                val id: String? = msgExtraJsonObj.optString("FOREIGN_KEY")
                jumpType.toString().logIt()


                // The library's default launch runs first, then the page chosen below is started
                // in addition to it.
                super.launchApp(context, msg)

                // 判断跳转类型 进入不同页面
                when (jumpType) {
                    // Types 1 and 2 open the same page and differ only in the "times" extra.
                    1 -> {
                        startActivity(Intent(this@AjApplication, MotionTestAty::class.java).also {
                            it.putExtra("times",1)
                            it.putExtra("ppid",id)
                        })
                    }// 早立位
                    2 -> {
                        startActivity(Intent(this@AjApplication, MotionTestAty::class.java).also {
                            it.putExtra("times",2)
                            it.putExtra("ppid",id)
                        })
                    }// 晚卧位
                    // Type 3 passes the extra's own "date" field along with ppid; type 4 passes
                    // only the date.
                    3 -> {
                        startActivity(Intent(this@AjApplication, MoxibustionAty::class.java).also {
                            it.putExtra("date",msgExtraJsonObj.optString("date"))
                            it.putExtra("ppid",id)
                        })
                    }// 艾灸

                    4 -> {
                        startActivity(Intent(this@AjApplication, GetCouponAty::class.java).also {
                            it.putExtra("date",msgExtraJsonObj.optString("date"))
                        })
                    }// 优惠券页面
                    5 -> {
                        startActivity(Intent(this@AjApplication, MyJobAty::class.java))
                    }// 预约大厅

                    6 -> {
                        startActivity(Intent(this@AjApplication, HomeAty::class.java))

                    }//首页

                    7 -> {
                        startActivity(Intent(this@AjApplication, ClassAty::class.java))

                    }//中医课堂

                    8 -> {
                        startActivity(Intent(this@AjApplication, MedicineAty::class.java))

                    }//用药界面

                    9 -> {
                        startActivity(Intent(this@AjApplication, OrderDetailAty::class.java).also {
                            it.putExtra("oid",id)
                        })

                    }//订单详情通用

                    // Types 10, 12, 13 and 14 all open OrderDetailAty2 with the foreign key as
                    // oid.
                    10 -> {
                        startActivity(Intent(this@AjApplication, OrderDetailAty2::class.java).also {
                            it.putExtra("oid",id)
                        })

                    } //订单详情 待回复状态的

                    // Types 11 and 15 open the same chat and differ only in chatType.
                    11 -> {
                        startActivity(Intent(this@AjApplication, ChatAty::class.java).also {
                            it.putExtra("cmid",id)
                            it.putExtra("chatType",PatientAty.TO_FREE)
                        })

                    }//咨询建立成功并由系统提名为免费咨询（有效）

                    12 -> {
                        startActivity(Intent(this@AjApplication, OrderDetailAty2::class.java).also {
                            it.putExtra("oid",id)
                        })

                    }//咨询建立成功并由系统提名为免费咨询（无效）

                    13 -> {
                        startActivity(Intent(this@AjApplication, OrderDetailAty2::class.java).also {
                            it.putExtra("oid",id)
                        })

                    }//咨询建立成功并由系统提名为收费咨询（有效）

                    14 -> {
                        startActivity(Intent(this@AjApplication, OrderDetailAty2::class.java).also {
                            it.putExtra("oid",id)
                        })

                    } //咨询建立成功并由系统提名为收费咨询（无效）

                    15 -> {
                        startActivity(Intent(this@AjApplication, ChatAty::class.java).also {
                            it.putExtra("cmid",id)
                            it.putExtra("chatType",PatientAty.TO_PAY)
                        })

                    } //订单支付成功

                    16 -> {
                        startActivity(Intent(this@AjApplication, RemoteReplyAty::class.java).also {
                            it.putExtra("rfid",id)
                        })

                    } //随访方案回复

                    // The foreign key is used as planId here; it is the same id that
                    // initRemoteChat takes.
                    17 -> {
                        startActivity(Intent(this@AjApplication, RemtoechatAty::class.java).also {
                            it.putExtra("planId",id)
                        })

                    } //咨询建立成功

                    // Types 19 and 20 both open the follow-up plan list without extras.
                    19 -> {
                        startActivity(Intent(this@AjApplication, RemotePlanAty::class.java))

                    } // 随访方案

                    20 -> {
                        startActivity(Intent(this@AjApplication, RemotePlanAty::class.java))
                    } // 随访方案

                }
            }
        }
        mPushAgent.notificationClickHandler = umengNotificationClickHandler
        // Replaces the push message handler; super still shows the notification before the
        // medication check runs.
        mPushAgent.messageHandler = object : UmengMessageHandler(){
            @SuppressLint("ServiceCast")
            override fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
                super.dealWithNotificationMessage(context, msg)

                msg?.extra?.let { extra ->
                    val type = extra.get("jumpType")

                        // Extra values here are strings, so jumpType is compared with "8" rather
                        // than the number 8.
                        if(type == "8"&& shake){
                            val beans = ArrayList<MediTimeBean>()
                            // MEDICANTNAME is split on commas and each name shares the same take
                            // time. For example, "A,B" with time T gives two beans (T,A) and
                            // (T,B). If the key is missing, MediCome still gets an empty list.
                            val list = extra.get("MEDICANTNAME")?.split(",")
                            list?.forEach { name ->
                                beans.add(MediTimeBean(extra.get("TAKE_MEDICINE_TIME") ?: "", name))
                            }
                            (SystemUtil.getTopActivityInstance() as? BaseAty<*,*>)?.MediCome(beans)
                            // The gate is cleared even when the top activity is not a BaseAty and
                            // nothing was shown.
                            shake = false
                        // The sleep runs on its own thread so the push callback is not blocked for
                        // the 7000 ms window.
                        Thread { Thread.sleep(7000)
                            shake = true}.start()

                        }


                    }


            }
        }
        // Registers the WeChat app id and secret with the Umeng share SDK.
        PlatformConfig.setWeixin(Constant.wxId, Constant.wxsecret)

        MiPushRegistar.register(this, Constant.XMID, Constant.XMSECRETE) // 小米推送，第一个参数为应用上下文，后面的分别输入在小米推送上申请的ID
        HuaWeiRegister.register(this) // 华为推送
    }

    /**
     * Posts message 1 with a 3000 ms delay; this delay sets the heartbeat period.
     */
    private fun sendMsg() {

        checkHeartBeat?.apply {
            sendEmptyMessageDelayed(1, 3000)
        }
    }

    /**
     * Closes the socket and drops the pending tick so the loop stops. It then nulls the field so
     * the next initSocket builds a fresh client, which is required before a different cmid can be
     * used, because initSocket reuses any existing client.
     */
    fun disConnectOnline() {
        webSocketClient?.close()
        checkHeartBeat?.apply {
            removeMessages(1)

        }
        mApp.webSocketClient = null

    }

    /**
     * Volatile so the heartbeat's read sees the reset written by the reconnect thread.
     */
    @Volatile
    private var onlineReconnecting = false

    private fun reconectOnline() {
        // A blocking reconnect can outlast the 3-second tick, so this guard keeps later ticks from
        // starting more reconnect threads while one is in progress.
        if (onlineReconnecting) return
        onlineReconnecting = true
        Thread {
            try {
                webSocketClient?.let {
                    // Blocks only the worker thread until the handshake finishes or fails; the
                    // finally clears the flag either way, so a later tick can try again.
                    it.reconnectBlocking()
                }
            } finally {
                onlineReconnecting = false
            }
        }.start()
    }

    /**
     * Same 3000 ms period as sendMsg, applied to the remote loop.
     */
    private fun sendMsgRemote() {

        checkHeartBeatRemote?.apply {
            sendEmptyMessageDelayed(1, 3000)
        }
    }

    @Volatile
    private var remoteReconnecting = false

    /**
     * Same single-reconnect guard as reconectOnline, applied to the remote socket.
     */
    private fun reconectRemote() {
        if (remoteReconnecting) return
        remoteReconnecting = true
        Thread {
            try {
                managerChatSocketClient?.let {
                    it.reconnectBlocking()
                }
            } finally {
                remoteReconnecting = false
            }
        }.start()
    }

    /**
     * Remote counterpart of disConnectOnline; a new planId needs this call before initRemoteChat.
     */
    fun disConnectRemote() {
        managerChatSocketClient?.close()
        checkHeartBeatRemote?.apply {
            removeMessages(1)
        }
        mApp.managerChatSocketClient = null
    }


    @Throws(URISyntaxException::class)
    fun initSocket(cmid: String) {


        if (webSocketClient == null) {
            // The cmid is wrapped in the literal {{"cmid":"…"}} and URL-encoded as the last path
            // segment. For example, cmid 42 gives /onlinechat/ followed by the encoding of
            // {{"cmid":"42"}}.
            webSocketClient = object : MessageClient(URI(Urls.webSocket + "/onlinechat/" + URLEncoder.encode("{{\"cmid\":\"" + cmid + "\"}}")),1) {
                override fun onOpen(handshakedata: ServerHandshake?) {
                    super.onOpen(handshakedata)
                    ("链接成功" + cmid).logIt()
                    // Removing pending ticks before firing one immediately keeps each reconnect
                    // from adding a second heartbeat loop.
                    checkHeartBeat.run {
                        removeMessages(1)
                        sendEmptyMessage(1)
                    }
                }

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    super.onClose(code, reason, remote)
                    "链接断开".logIt()
                }
            }
        }
        // A new client is connected once, and a closing or closed client is reconnected; an
        // already open client is left as is. Errors thrown by connect() are swallowed, and the
        // heartbeat retries later.
        webSocketClient?.let {
            if (!it.isOpen) {
                if (it.readyState == ReadyState.NOT_YET_CONNECTED) {
                    try {
                        it.connect()
                    } catch (ignored: Exception) {
                    }


                } else if (it.readyState == ReadyState.CLOSING || it.readyState == ReadyState.CLOSED) {
                    it.reconnect()
                }
            }
        }
        // The listener registered here only logs the messages it receives.
        webSocketClient?.register(this, object : MessageClient.ClientListener {
            override fun onMsg(msg: MessageBean?) {
                ("application来的消息" + msg?.toJsonStr()).logIt()
            }

        })

    }

    @Throws(URISyntaxException::class)
    fun initRemoteChat(planId: String) {


        if (managerChatSocketClient == null) {
            // Unlike the online chat, the planId is appended to the URL without encoding.
            managerChatSocketClient = object : MessageClient(URI(Urls.remoteChatSocket + planId), 2) {
                override fun onOpen(handshakedata: ServerHandshake?) {
                    super.onOpen(handshakedata)
                    "随访管理聊天建立成功".logIt()
                    // Restarts the remote heartbeat on each open, clearing pending ticks first
                    // just as the online socket does.
                    checkHeartBeatRemote.run {
                        removeMessages(1)
                        sendEmptyMessage(1)
                    }
                }

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    super.onClose(code, reason, remote)
                    "随访管理聊天断开".logIt()
                }
            }
        }
        // Same connect-or-reconnect choice as initSocket; no listener is registered for this
        // socket.
        managerChatSocketClient?.let {
            if (!it.isOpen) {
                if (it.readyState == ReadyState.NOT_YET_CONNECTED) {
                    try {
                        it.connect()
                    } catch (ignored: Exception) {
                    }


                } else if (it.readyState == ReadyState.CLOSING || it.readyState == ReadyState.CLOSED) {
                    it.reconnect()
                }
            }
        }

    }
    private fun initBugly(){

        // The third argument turns on Bugly debug mode, and Beta.init then sets up the upgrade
        // module.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true)
        Beta.init(this, true)
    }

    private fun initOkgo() {
        // OkGo is initialised with the application first; the custom client built below then
        // replaces its default client.
        OkGo.getInstance().init(this)
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor("OkGo")

        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
        loggingInterceptor.setColorLevel(Level.INFO)
        // Read, write and connect timeouts are each 60000 ms, which is 60 seconds.
        builder.readTimeout(60000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS)
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS)
        // Cookies are kept only in memory, so a session ends with the process.
        builder.cookieJar(CookieJarImpl(MemoryCookieStore()))
        builder.addInterceptor(loggingInterceptor)

        OkGo.getInstance().setOkHttpClient(builder.build())
        val headers = HttpHeaders()
        // Every request sent through OkGo carries the header ApiVersion: v1.
        headers.put("ApiVersion", "v1")

        OkGo.getInstance().addCommonHeaders(headers)
    }

    fun fiveMore() {

        // After 5*60*1000 = 300000 ms, which is 5 minutes, MediCome(null) is called on whatever
        // activity is on top at that moment. Handler() binds to the caller's looper, so this
        // method must be called from a looper thread.
        Handler().postDelayed({ (SystemUtil.getTopActivityInstance() as BaseAty<*, *>).MediCome(null) },5*60*1000)

    }

    companion object {


        @JvmStatic
        lateinit var mApp: AjApplication
            private set
        var isScoketInit = false
    }


}
