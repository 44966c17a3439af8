/*
 * Drives the registration screen: the phone and code fields decide which buttons can be tapped,
 * the code button asks the presenter to send an SMS, and the register button submits the phone and
 * code. As a RegisView it receives the results. A sent code starts a 60-second countdown on the
 * code button. A successful registration opens CompleshAty under request 1001, and failures are
 * shown as toasts. When CompleshAty returns RESULT_OK, this screen passes RESULT_OK on to its own
 * caller and closes.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.Mobile
import com.quavaren.ajzx.customviews.WeakHandler
import com.quavaren.ajzx.presenter.RegisPresenter
import com.quavaren.ajzx.rxjava.SimplerObserver2
import com.quavaren.ajzx.views.RegisView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.aty_regist.*
import java.util.concurrent.TimeUnit

class RegisAty : BaseAty<RegisView, RegisPresenter>(), RegisView {
    //倒计时相关
    private var seconds: Long = 60
    private var sec = 60
    private val weakHandler = WeakHandler(Handler.Callback {
        if (sec > 0) {
            sec--
            findViewById<TextView>(R.id.btGetSms).text = "${sec}s"
            sendMsg()
        } else {
            sec = 60
            findViewById<TextView>(R.id.btGetSms).text = "获取验证码"
        }
        return@Callback false
    })

    override fun getLayout(): Int {
        return R.layout.aty_regist
    }

    override fun logicStart() {

    }


    override fun bindView(): RegisView {
        return this
    }

    override fun createPresenter(): RegisPresenter {
        return RegisPresenter()
    }

    /**
     * On success the user is sent on to complete their details; the 1001 request code is matched
     * in onActivityResult.
     */
    override fun regisResp(isSuccess: Boolean, msg: String) {
        if (isSuccess) {
            Toast(
                "请完善信息"
            )
            startActivityForResult(Intent(this, CompleshAty::class.java), 1001)
        } else {
            Toast(msg)
        }
    }

    override fun sendSmsSuccess() {
        // The emissions are 0 to 59, one second apart. Mapped through 60 - it, they show 60s, 59s
        // and so on down to 1s, and onComplete restores the label and clickability about 60
        // seconds after the send.
        Observable.interval(1, TimeUnit.SECONDS)//这个方法产生每个时间间隔发射一个long
                .take(seconds)// 限制发射的次数
                .map { seconds - it }//从seconds开始倒数
                .subscribeOn(Schedulers.io())//指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                .subscribe(object : SimplerObserver2<Long>(this, false) {
                    override fun onNext(t: Long) {
                        findViewById<TextView>(R.id.btGetSms).text = "${t}s"
                        // This is set on every tick, so the button stays locked for the whole
                        // countdown even if the phone watcher re-enabled it between ticks.
                        findViewById<TextView>(R.id.btGetSms).isClickable = false
                    }

                    override fun onComplete() {
                        super.onComplete()
                        findViewById<TextView>(R.id.btGetSms).text = "获取验证码"
                        findViewById<TextView>(R.id.btGetSms).isClickable = true

                    }
                })


    }

    override fun sendFailed(msg: String) {
        Toast(msg)
    }

    private fun sendMsg() {
        weakHandler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = ""

    }

    override fun setListener() {

        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The code button can only be tapped while the phone text passes Mobile.isMobile.
                // The register button is re-evaluated too, because the phone is one of its two
                // inputs.
                if (Mobile.isMobile(etPhone.text.toString())) {
                    btGetSms.setTextColor(resources.getColor(R.color.textgreen))
                    btGetSms.isClickable = true
                } else {
                    btGetSms.setTextColor(resources.getColor(R.color.text_999))
                    btGetSms.isClickable = false
                }
                judege()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        etSms.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                judege()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        btGetSms.setOnClickListener {
            presenter?.sendSms(
                    etPhone.text.toString(), this
            )
        }
        // setOnClickListener makes a view clickable, so clickability is switched off after it; the
        // text watchers turn it back on once the input qualifies.
        btGetSms.isClickable = false


        btRegist.setOnClickListener {
            presenter?.regis(
                    etPhone.text.toString(), etSms.text.toString(), this
            )
        }
        btRegist.isClickable = false
    }

    /**
     * Register is enabled only when both phone and code are non-empty; it does not re-check the
     * phone format, which only governs the code button.
     */
    private fun judege() {
        if (TextUtils.isEmpty(etPhone.text.toString()) || TextUtils.isEmpty(
                        etSms.text.toString()
                )
        ) {
            btRegist.setBackgroundDrawable(resources.getDrawable(R.drawable._ccc_10r))
            btRegist.isClickable = false
        } else {
            btRegist.setBackgroundResource(R.drawable.green20r_button_status)
            btRegist.isClickable = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results leave the user on this screen.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1001 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

        }
    }

}
