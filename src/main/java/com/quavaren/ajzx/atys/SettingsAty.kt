/*
 * Builds the settings screen: it shows the cache size, offers about-us and message-management
 * pages, clears the cache and logs out. SettingsAty is both the activity and the SettingsView that
 * SettingsPresenter reports to. The base class runs the hooks initView, logicStart and
 * setListener, and uses createPresenter, bindView and getLayout to wire itself up. Logout asks the
 * presenter first, and then loginOutSucess or loginOutFailed decides whether local login state is
 * cleared and the screen closes.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigman.wmzx.customcardview.library.CardView
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.CacheUtil
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.presenter.SettingsPresenter
import com.quavaren.ajzx.views.SettingsView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialog.OnButtonClick
import com.quavaren.ajzx.winodws.MyDialogBuilder
import com.umeng.message.PushAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus

class SettingsAty : BaseAty<SettingsView, SettingsPresenter>(), SettingsView {
    override fun initView() {
        var tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText("设置")

    }

    /**
     * Reads the cache size as display text and shows the logout card only while SPUtil.login is
     * true.
     */
    override fun logicStart() {
        var ache = CacheUtil.getTotalCacheSize(this)
        findViewById<TextView>(R.id.tvAche).setText(ache)
        if (SPUtil.login) {
            // When not logged in, the card is GONE, so its logout listener below cannot be
            // triggered.
            findViewById<CardView>(R.id.btLoginOut).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.btLoginOut).visibility = View.GONE
        }
    }

    override fun setListener() {
        //关于我们
        findViewById<CardView>(R.id.btAboutUs).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@SettingsAty, AboutUsAty::class.java)
                startActivity(intent)
            }
        })
        //消息管理
        findViewById<LinearLayout>(R.id.btMessageManager).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@SettingsAty, MessageManagerAty::class.java)
                startActivity(intent)
            }
        })
        //清除缓存
        findViewById<CardView>(R.id.btClearAche).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The names, clicks and colors arrays are given in matching order, so index 0
                // pairs the confirm label with the clearing action and index 1 pairs the cancel
                // label with plain dismissal.
                var dialog = MyDialogBuilder(this@SettingsAty).setNames(arrayOf("确定", "取消"))
                        .setTitle("确认清除？")
                        .setClicks(arrayOf<OnButtonClick>(
                                object : OnButtonClick {
                                    override fun click(myDialog: MyDialog) {
                                        CacheUtil.clearAllCache(this@SettingsAty)
                                        Toast("清除成功")
                                        myDialog.dismiss()
                                        // The label is set to a fixed zero value instead of
                                        // calling getTotalCacheSize again after clearing.
                                        findViewById<TextView>(R.id.tvAche).setText("0.0KB")
                                    }

                                },
                                object : OnButtonClick {
                                    override fun click(myDialog: MyDialog) {
                                        myDialog.dismiss()
                                    }

                                }
                        ))
                        .setColors(arrayOf<Int>(resources.getColor(R.color.textblack3), resources.getColor(R.color.textblack3)))
                        .getDialog()
                // getDialog returns a nullable dialog, and the safe call means nothing is shown if
                // it is null.
                dialog?.showIt()
            }
        })
        //退出登录
        findViewById<CardView>(R.id.btLoginOut).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The callbacks only log. Neither success nor failure of removing the WeChat
                // authorization changes login state or the screen.
                var listener = object : UMAuthListener {
                    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                        logIt("查看一下信息$data")
                    }

                    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    }

                    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                        logIt("清除失败$t")

                    }

                    override fun onStart(platform: SHARE_MEDIA?) {
                        logIt("清除开始}")

                    }

                }
                var dialog = MyDialogBuilder(this@SettingsAty).setNames(arrayOf("退出登录", "取消"))
                        .setTitle("确认退出登录？")
                        .setClicks(arrayOf<OnButtonClick>(
                                object : OnButtonClick {
                                    override fun click(myDialog: MyDialog) {
                                        // The server logout result comes back asynchronously
                                        // through loginOutSucess or loginOutFailed. Nothing
                                        // happens if the presenter is null.
                                        presenter?.loginOut(this@SettingsAty)

                                        // Removing the WeChat authorization starts at the same
                                        // moment as the server logout, so it runs even if that
                                        // logout later fails.
                                        UMShareAPI.get(this@SettingsAty)
                                                .deleteOauth(this@SettingsAty,  SHARE_MEDIA.WEIXIN, listener)
                                        myDialog.dismiss()
                                    }

                                },
                                object : OnButtonClick {
                                    override fun click(myDialog: MyDialog) {
                                        myDialog.dismiss()
                                    }

                                }
                        ))
                        .setColors(arrayOf<Int>(resources.getColor(R.color.text_red), resources.getColor(R.color.text_999)))
                        .getDialog()
                dialog?.showIt()
            }
        })

    }

    override fun createPresenter(): SettingsPresenter {
        return SettingsPresenter()
    }

    override fun bindView(): SettingsView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_settings
    }

    /**
     * Runs only after the presenter reports a successful logout. It clears the stored login flag
     * and the session id, then posts RefreshTodayEvent so subscribers can reload for the
     * logged-out state.
     */
    override fun loginOutSucess() {
        Toast("退出登录成功")
        SPUtil.saveLogin(false)
        Constant.sissionId = ""
        EventBus.getDefault().post(RefreshTodayEvent())
        // The alias is removed using the wUid still held in SPUtil, and the result callback
        // ignores both success and message.
        PushAgent.getInstance(this).deleteAlias(SPUtil.wUid, "自定义类型", { isSuccess, message -> })
        // A caller that started this screen for a result gets RESULT_OK and can react to the
        // logout before this activity finishes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun loginOutFailed() {
        // On failure the login flag, session id and screen are all left as they were, so the user
        // can try again.
        Toast("退出登录失败")
    }
}
