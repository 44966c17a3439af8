/*
 * Shows the message settings screen with two switches, app reminders (cbNt) and service reminders
 * (cbwx). logicStart asks the presenter for the saved settings, and setSwitch fills both switches
 * from the result without firing their listeners. Each onResume runs check, which matches cbNt to
 * the system notification permission. Turning either switch sends both current states to the
 * presenter as 1 or 0. Turning cbNt also sets or clears the push alias.
 */
package com.quavaren.ajzx.atys

import android.support.v4.app.NotificationManagerCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.PhoneUtil
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.javabean.SettingRemindBean
import com.quavaren.ajzx.presenter.MessageManagerPresenter
import com.quavaren.ajzx.views.MessageManagerView
import com.suke.widget.SwitchButton
import com.umeng.message.PushAgent
import com.umeng.message.UTrack

/**
 * 消息的界面
 */
class MessageManagerAty : BaseAty<MessageManagerView, MessageManagerPresenter>(), MessageManagerView {
    override fun getLayout(): Int {
        return R.layout.aty_msg_manager
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText("消息设置")
    }

    override fun logicStart() {
        presenter?.get(this)
    }


    /**
     * Runs on every resume, so coming back from the system settings page opened by btNotice shows
     * the permission change at once.
     */
    private fun check() {
        if (NotificationManagerCompat.from(AjApplication.mApp).areNotificationsEnabled()) {
            findViewById<TextView>(R.id.tvNotice).setText("（已开启）")
            // Only when system notifications are allowed does the switch restore the user's stored
            // choice.
            // With the effect on, setChecked animates and calls the listener when the animation
            // ends; without it the switch changes at once and calls no listener.
            findViewById<SwitchButton>(R.id.cbNt).setEnableEffect(false)
            findViewById<SwitchButton>(R.id.cbNt).setChecked(SPUtil.nt)
            findViewById<SwitchButton>(R.id.cbNt).setEnableEffect(true)
            findViewById<SwitchButton>(R.id.cbNt).setEnabled(true)
            findViewById<LinearLayout>(R.id.loTip).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvNotice).setText("（已关闭）")
            // The effect stays on here. If the switch was on, it animates off and its listener
            // then clears the alias and sends the off state.
            findViewById<SwitchButton>(R.id.cbNt).setChecked(false)
            findViewById<SwitchButton>(R.id.cbNt).setEnabled(false)
            // The stored choice becomes false, so turning system notifications back on later
            // restores the switch as off.
            SPUtil.saveNt(false)
            findViewById<LinearLayout>(R.id.loTip).visibility = View.GONE
        }
    }

    override fun setListener() {

        findViewById<LinearLayout>(R.id.btNotice).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                PhoneUtil.toSettingPage(this@MessageManagerAty)
            }
        })

        //app提醒
        findViewById<SwitchButton>(R.id.cbNt).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                if (isChecked) {
                    PushAgent.getInstance(this@MessageManagerAty).setAlias(SPUtil.wUid, "自定义类型", object : UTrack.ICallBack {
                        override fun onMessage(isSuccess: Boolean, p1: String?) {

                        }
                    })

                } else {
                    // An empty alias is sent when the switch goes off, and the callback result is
                    // ignored.
                    PushAgent.getInstance(this@MessageManagerAty).setAlias("", "自定义类型", object : UTrack.ICallBack {
                        override fun onMessage(isSuccess: Boolean, p1: String?) {

                        }
                    })
                }
                // Both switches are read directly rather than using isChecked, so each request
                // carries the full pair. For example, cbNt on and cbwx off gives setSwitch(this,
                // 1, 0).
                presenter?.setSwitch(this@MessageManagerAty, if (findViewById<SwitchButton>(R.id.cbNt).isChecked()) 1 else 0, if (findViewById<SwitchButton>(R.id.cbwx).isChecked()) 1 else 0)
            }

        })
        //服务提醒
        findViewById<SwitchButton>(R.id.cbwx).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                presenter?.setSwitch(this@MessageManagerAty, if (findViewById<SwitchButton>(R.id.cbNt).isChecked()) 1 else 0, if (findViewById<SwitchButton>(R.id.cbwx).isChecked()) 1 else 0)
            }
        })
    }

    /**
     * get请求的回调
     */
    override fun setSwitch(noticeSwitchBean: SettingRemindBean) {
        // The effects are turned off so that loading saved values does not call the listeners and
        // send them straight back to the presenter.
        findViewById<SwitchButton>(R.id.cbNt).setEnableEffect(false)
        findViewById<SwitchButton>(R.id.cbwx).setEnableEffect(false)
        // A null data object makes the comparison false, so the switch shows off. Only the value 1
        // means on.
        findViewById<SwitchButton>(R.id.cbNt).setChecked(noticeSwitchBean.data?.IS_APP_REMIND == 1)
        findViewById<SwitchButton>(R.id.cbwx).setChecked(noticeSwitchBean.data?.IS_REMIND == 1)
        findViewById<SwitchButton>(R.id.cbNt).setEnableEffect(true)
        findViewById<SwitchButton>(R.id.cbwx).setEnableEffect(true)
    }

    override fun createPresenter(): MessageManagerPresenter {
        return MessageManagerPresenter()
    }


    override fun bindView(): MessageManagerView {
        return this
    }

    override fun setSucess() {

    }

    override fun onResume() {
        super.onResume()
        check()
    }
}
