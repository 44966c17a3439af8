/*
 * Base activity for the app's screens. onCreate sets the layout, registers with EventBus, builds
 * the loading and no-network dialogs, then runs initView, the shared back-button and status-bar
 * setup, setListener and logicStart in that order, and finally styles the status bar. While the
 * activity is resumed it observes network state: losing the network shows a blocking dialog, and
 * reconnecting logs in again with stored credentials and posts RefreshHomeEvent. Medication
 * reminders arriving over EventBus vibrate the device and open DialogMedi on every screen except
 * InitAty.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.example.mymvp.mvp.BaseMvpAty
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.KeyboardUtil
import com.quavaren.ajzx.Util.NetworkType
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.event.RefreshHomeEvent
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.LoginBean
import com.quavaren.ajzx.javabean.MediTimeBean
import com.quavaren.ajzx.service.NetStateChangeObserver
import com.quavaren.ajzx.service.NetStateChangeReceiver
import com.quavaren.ajzx.winodws.DialogMedi
import com.quavaren.ajzx.winodws.LoadingDialog
import com.quavaren.ajzx.winodws.NoNetDialog
import com.lzy.okgo.model.Response
import com.umeng.analytics.MobclickAgent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAty<V:BaseView,P:BasePresenter<*,V>>:BaseMvpAty<V,P>(),NetStateChangeObserver{
    private var loadingDialog : LoadingDialog? = null
    var medi : DialogMedi? = null
    /**
     * Created in onCreate. The network callbacks only arrive after onResume registers the
     * observer, so it is set by then.
     */
    private lateinit var noNetDialog : NoNetDialog
    abstract fun getLayout():Int
    /**
     * Suppresses the lint check because setSoftInputMode is given a raw int instead of a named
     * constant.
     */
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Must come before doReguler and the subclasses' initView, which look up views in this
        // layout.
        setContentView(getLayout())
        // EventBus rejects a subscriber class that has no @Subscribe method, and MediCome supplies
        // one for every subclass.
        EventBus.getDefault().register(this)
        window.setSoftInputMode(0x00000020)
        supportActionBar?.hide()
        loadingDialog = LoadingDialog(WeakReference(this))
        noNetDialog = NoNetDialog(this)
        // Order matters: views are set up before setListener, which may use adapters made in
        // initView, and logicStart runs last so requests go out after the UI exists. When there is
        // no presenter, none of these steps run.
        getPresenter()?.let {
            it.initView()
            doReguler()
            it.setListener()
            it.logicStart()
        }
        // NaviAty runs full screen with the status bar hidden. All other screens keep the bar,
        // with dark icons.
        if(this is NaviAty){
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)// 全屏隐藏状态栏
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init()
        }else{
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        // Created last, so a reminder event posted before this point finds medi null and shows
        // nothing.
        medi = DialogMedi(this)
    }


    override fun onBackPressed() {
        // Every screen except WebAty reports RESULT_OK on back, which startInto callers receive
        // with the ACTION_REFRESH request code.
        if(this is WebAty){
            super.onBackPressed()
        }else{
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    //触摸隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a finger-down counts. A tap outside the focused field closes the keyboard and
        // clears focus, and the event is still dispatched normally.
        if (ev.action == MotionEvent.ACTION_DOWN)
        {
            val v = this.currentFocus
            if (KeyboardUtil.isShouldHideInput(v, ev))
            {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm?.run {
                    assert(v != null)
                    KeyboardUtil.closeKeyboard(v)
                    v.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onNetConnected(networkType: NetworkType?) {
        // Logs in again with stored credentials only when a login flag is saved. On success,
        // RefreshHomeEvent lets listeners reload. The dialog is dismissed whether or not a login
        // is attempted.
        if(SPUtil.getLogin()){
            Apis.login(SPUtil.getWname(),SPUtil.getWIcon(),SPUtil.getWoid(),SPUtil.getWUid(),this)?.subscribe(object : MyAction<Response<LoginBean>>(this@BaseAty){
                override fun httpSuccess(t: Response<LoginBean>) {
                    super.httpSuccess(t)
                    EventBus.getDefault().post(RefreshHomeEvent())
                }
            })
        }
        noNetDialog.dismiss()
    }

    override fun onNetDisconnected() {
        noNetDialog.show()
    }
    /**
     * 显示loading弹框
     * @param cancel 是否可取消，默认可取消
     */
    fun showLoading(cancel:Boolean = true) {
        // Does nothing when the dialog is missing, and does not show it again if it is already
        // visible.
        loadingDialog?.run {
            cancleable = cancel
            if (!this.isShowing) this.show()
        }
    }

    /**
     * 关闭loading弹框
     */
    fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            // Any exception from dismiss is caught and ignored.
            try {
                loadingDialog!!.dismiss()
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Both views are optional in a layout. If basebackbt exists, it finishes with RESULT_OK, and
     * topDv becomes a spacer as tall as the status bar.
     */
    private fun doReguler(){
        val backbt : View? = findViewById(R.id.basebackbt)
        backbt?.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, and then no sizing happens.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            val statusBarHeight = resources.getDimensionPixelSize(resourceId)
            val dv : View? = findViewById(R.id.topDv)
            dv?.let {view ->
                val parentView = view.parent
                // The LayoutParams type has to match the parent. A spacer inside any other kind of
                // parent keeps its own size. With a 72 px status bar, it becomes MATCH_PARENT by
                // 72.
                if(parentView is LinearLayout){
                    view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight)
                }else if(parentView is RelativeLayout){
                    view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Registered only while resumed, so only the foreground screen reacts to network changes.
        NetStateChangeReceiver.registerObserver(this)
    }

    /**
     * Returns true for a touch outside the EditText's window bounds; edges count as outside. For a
     * field at (100, 200) sized 300 by 80, a touch at x 50 returns true. A non-EditText view
     * returns false.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    override fun onDestroy() {
        // Unregisters before super, so no reminder is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun hideSoftInput(token: IBinder?) {
        // A null token is ignored. Otherwise the keyboard is hidden with HIDE_NOT_ALWAYS.
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        NetStateChangeReceiver.unRegisterObserver(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun MediCome(medis: ArrayList<MediTimeBean>?){
        // InitAty ignores reminders entirely and does not vibrate.
        if(this is InitAty){
            return
        }
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // POSTING delivers on the poster's thread, so the 2000 ms vibration starts there, while
        // the dialog is shown and filled on the UI thread.
        vibrator.vibrate(2000)
        runOnUiThread {
            medi?.show()
            medi?.setMeids(medis)
        }
    }
    /**
     * 通用启动界面
     */
    fun <T> startInto(atyClazz:Class<T>){
        // Results come back with request code Constant.ACTIVITY_REFRESH, and back navigation sets
        // RESULT_OK.
        startActivityForResult(Intent(this,atyClazz),Constant.ACTIVITY_REFRESH)
    }

}
