/*
 * Launch screen flow, all started from logicStart. It starts FrontService and, if a login is
 * saved, logs in again with the stored values without waiting for the result. On first launch it
 * shows the privacy dialog: agreeing clears the first-launch flag and moves on, refusing closes
 * the app. On later launches it moves on after 2000 ms. goNext opens NaviAty when
 * SPUtil.getNeedNav_2() is true, or HomeAty otherwise, and passes on the web-launch extras.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.os.Handler
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.LoginBean
import com.quavaren.ajzx.presenter.InitPresenter
import com.quavaren.ajzx.service.FrontService
import com.quavaren.ajzx.views.InitView
import com.quavaren.ajzx.winodws.PrivacyDialog
import com.lzy.okgo.model.Response

/**
 * 启动页：首次启动先征得隐私政策同意；启动常驻服务、已登录时自动登录，
 * 然后进入引导页（首次）或首页，从网页打开时的参数一并传下去
 */
class InitAty : BaseAty<InitView, InitPresenter>(), InitView {
    override fun getLayout(): Int = R.layout.aty_init

    override fun createPresenter(): InitPresenter = InitPresenter()

    override fun bindView(): InitView = this

    /**
     * Read from the launching intent in initView; they are forwarded only when isFromWeb is true.
     */
    private var isFromWeb: Boolean = false
    private var webType: Int = 0
    private val handler = Handler()

    override fun initView() {
        isFromWeb = intent.getBooleanExtra("isFromWeb", false)
        webType = intent.getIntExtra("webType", 0)
    }

    override fun setListener() {
    }

    override fun logicStart() {
        try {
            // A failed service start is swallowed so the splash still moves on.
            startService(Intent(this, FrontService::class.java))
        } catch (e: Exception) {

        }
        if (SPUtil.getLogin()) {
            // The subscriber adds nothing of its own, so the login result is handled only by
            // MyAction's base behaviour. If Apis.login returns null, nothing is subscribed.
            Apis.login(SPUtil.getWname(), SPUtil.getWIcon(), SPUtil.getWoid(), SPUtil.getWUid(), this)?.subscribe(object : MyAction<Response<LoginBean>>(this) {

            })
        }
        if (SPUtil.getFirst()) {
            PrivacyDialog(this, object : PrivacyDialog.PrivacyCallBack {
                override fun yes() {
                    SPUtil.saveFirst(false)
                    goNext()
                }

                // Without consent the app closes.
                override fun no() {
                    finish()
                }
            }).show()
        } else {
            handler.postDelayed({ goNext() }, 2000)
        }
    }

    override fun onDestroy() {
        // Drops the pending delayed goNext, so a splash that is closed early does not open the
        // next screen afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun goNext() {
        // The destination is chosen when goNext runs, not when the screen starts.
        val intent = Intent(this, if (SPUtil.getNeedNav_2()) NaviAty::class.java else HomeAty::class.java)
        if (isFromWeb) {
            intent.putExtra("isFromWeb", isFromWeb)
            intent.putExtra("webType", webType)
        }
        startActivity(intent)
        finish()
    }
}
