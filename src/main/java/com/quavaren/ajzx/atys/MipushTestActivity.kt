/*
 * Acts as the launch screen. It shows the init layout, starts FrontService and logs in again with
 * stored credentials when SPUtil.login is set. After 2000 ms it opens HomeAty and finishes.
 * Because it extends the Umeng notification-click activity, onMessage receives a push body and
 * copies its fields onto the pending HomeAty intent. HomeAty gets those fields only if onMessage
 * runs before the delayed start.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.google.gson.Gson
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.LoginBean
import com.quavaren.ajzx.javabean.MiPushBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.service.FrontService
import com.lzy.okgo.model.Response
import com.umeng.message.UmengNotifyClickActivity

/**
 * 程序初始化页面，启动服务、自动登录并处理推送的消息
 */
class MipushTestActivity : UmengNotifyClickActivity() {

    companion object {
        private val TAG = MipushTestActivity::class.java.name
    }

    /**
     * Built in onCreate and filled by onMessage, so both methods share this one intent.
     */
    private var i: Intent? = null
    private val handler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aty_init)
        i = Intent(this, HomeAty::class.java)
        handler.postDelayed(object : Runnable {
            override fun run() {
                startActivity(i)
                finish()
            }
        }, 2000)
        // Any failure to start the service is swallowed, so the launch still goes on to HomeAty.
        try {
            startService(Intent(this, FrontService::class.java))
        } catch (e: Exception) {

        }

        if (SPUtil.login) {
            // Each missing stored value is sent as an empty string.
            Apis.login(SPUtil.wname
                    ?: "", SPUtil.wIcon ?: "", SPUtil.woid ?: "", SPUtil.wUid ?: "", this@MipushTestActivity)?.subscribe(object : MyAction<Response<LoginBean>>(this) {

            })
        }

    }

    override fun onDestroy() {
        // Drops the pending start, so HomeAty is not opened after this screen is destroyed early.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        var temp = intent!!.getStringExtra("body")
        try {
            // If parsing fails, the error is logged and the intent keeps no push extras. HomeAty
            // still opens normally.
            var bean = Gson().fromJson<MiPushBean>(temp, MiPushBean::class.java)
            i?.putExtra("jumpType", bean.extra.jumpType)
            i?.putExtra("date", bean.extra.date)
            // A null patient pack id or foreign key is stored as an empty string.
            i?.putExtra("ppid", bean.extra.patientPackId ?: "")
            i?.putExtra("key", bean.extra.FOREIGN_KEY ?: "")
            logIt(temp)
        } catch (e: Exception) {
            logIt("推送Json报错" + e)
            e.printStackTrace()
        }
    }
}
