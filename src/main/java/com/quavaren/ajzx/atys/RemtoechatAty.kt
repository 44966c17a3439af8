/*
 * Runs the chat screen for one follow-up plan, whose id comes from the "planId" intent extra.
 * logicStart asks the presenter for room info. setRoomInfo then requests the first history page,
 * may open a socket, and sets which bars and buttons are visible. History pages come back through
 * setHisChatData and are inserted at the top of the list. Live messages arrive in gotMessage, the
 * user's own text goes out through sendRemoteMsg, and picked photos are uploaded one by one before
 * their result is sent. The cursor oid, the counter hisPage and the list datas are shared by these
 * paths, and both logicStart and a successful payment result reset them.
 */
package com.quavaren.ajzx.atys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import com.example.mymvp.okrx.BaseBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.Util.EmotionInputDetector
import com.quavaren.ajzx.Util.GlobalOnItemClickManagerUtils
import com.quavaren.ajzx.Util.KeyboardUtil
import com.quavaren.ajzx.Util.RxpermissionUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.Util.glide.ProgressInterceptor
import com.quavaren.ajzx.adapter.CommonFragmentPagerAdapter
import com.quavaren.ajzx.adapter.RemoteMessageListAdp
import com.quavaren.ajzx.customviews.Record.MediaManager
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.javabean.PhotosEvent
import com.quavaren.ajzx.javabean.RemoteChatHisBean
import com.quavaren.ajzx.javabean.RemoteChatRoomBean
import com.quavaren.ajzx.javabean.RemoteChatSocketBean
import com.quavaren.ajzx.javabean.RemoteMessageBean
import com.quavaren.ajzx.javabean.RemotePlanBean
import com.quavaren.ajzx.presenter.RemoteChatPresenter
import com.quavaren.ajzx.views.RemoteChatView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response

import java.io.File

import kotlinx.android.synthetic.main.aty_remote_chat.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter calls back into this activity through the RemoteChatView methods, because bindView
 * returns this. EmotionInputDetector is bound with bindToListener(this), so it reports input
 * events here.
 */
class RemtoechatAty : BaseAty<RemoteChatView, RemoteChatPresenter>(), RemoteChatView, EmotionInputDetector.MessageSendListener {
    /**
     * datas is handed to RemoteMessageListAdp in initRecy. scrollTolast reads its size as the last
     * position, and onActivityResult clears it directly, so it must stay the list that backs the
     * adapter.
     */
    private val datas: ArrayList<RemoteMessageBean> = ArrayList()
    /**
     * fragments holds only ChatFunctionFragment, which is page 0 of the function pager.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val hash = HashMap<String, ArrayList<String>>()
    /**
     * These values are shared by every instance and outlive the activity. setRoomInfo overwrites
     * docHead, patientHead and freeTimes each time room data arrives.
     */
    companion object {
        var sex: Int = 1
        var docHead: String = ""
        var patientHead: String = ""
        var freeTimes:Int=0
    }

    /**
     * The extra may be null, so every presenter call passes planId ?: "" and sends an empty string
     * in that case.
     */
    private var planId: String? = ""
    /**
     * initRecy must run here because it creates messageListAdp, which every later callback uses.
     * SOFT_INPUT_ADJUST_PAN makes the window pan, instead of resize, when the keyboard opens.
     */
    override fun initView() {
        tvTitle.text = "随访管理"
        planId = intent.getStringExtra("planId")
        initRecy()
        initAudio()
        initInput()
        emotion_button.visibility = View.GONE
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private lateinit var messageListAdp: RemoteMessageListAdp
    private lateinit var commonFragmentPagerAdapter: CommonFragmentPagerAdapter

    private fun initRecy() {
        messageListAdp = RemoteMessageListAdp(datas)
        listView.adapter = messageListAdp
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        chatFunctionFragment = ChatFunctionFragment()
        fragments.add(chatFunctionFragment)
        commonFragmentPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        viewpager.adapter = commonFragmentPagerAdapter
        viewpager.currentItem = 0
        // The pull-down header triggers onRefresh in setListener, which loads the next older page
        // of history.
        val header = DefaultHeader(this)
        spView.setHeader(header)
    }

    private lateinit var mManager: EmotionInputDetector
    private lateinit var chatFunctionFragment: ChatFunctionFragment
    /**
     * The detector wires the emotion panel, pager, add, send and voice controls to edit_text and
     * the content view. It reports events through this activity, and dispatchTouchEvent later uses
     * mManager to close the panel.
     */
    private fun initInput() {
        GlobalOnItemClickManagerUtils.getInstance(AjApplication.mApp).attachToEditText(edit_text)
        mManager = EmotionInputDetector.with(this)
                .setType(EmotionInputDetector.REMOTE)
                .setEmotionView(emotion_layout)
                .setViewPager(viewpager)
                .bindToContent(spView)
                .bindToEditText(edit_text).bindToListener(this)
                .bindToAddButton(emotion_add)
                .bindToSendButton(emotion_send)
                .bindToVoiceButton(emotion_voice)
                .bindToVoiceText(voice_text).build()

    }

    private var audioManager: AudioManager? = null
    private var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    @SuppressLint("ServiceCast")
    private fun initAudio() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        onCompletionListener = MediaPlayer.OnCompletionListener {
            Toast("播放完毕")
        }
    }

    /**
     * Both flags are copied from room data and read only when the first history page arrives, to
     * append a remind card and a change-doctor card at the bottom.
     */
    private var showChangeDoctor = 0
    private var showRemindDoctor = 0
    /**
     * oid is reset to null so the first history request starts from the newest records. The
     * history request itself is made inside setRoomInfo, after room info returns.
     */
    override fun logicStart() {
        judgePer()
        oid = null
        presenter?.getRoomInfo(this, planId ?: "")
    }


    override fun setListener() {
        spView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                // hisPage goes up before the request, so setHisChatData sees a value above 1 and
                // leaves the scroll position alone while older messages are inserted. oid carries
                // the cursor taken from the previous page.
                hisPage += 1
                presenter?.getHisChat(this@RemtoechatAty, planId ?: "", oid)
            }

            override fun onLoadmore() {

            }

        })
        listView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // A smaller bottom means the list got shorter, for example when the keyboard or a
                // panel opens. The posted scroll runs after layout so the last message stays
                // visible, and the itemCount check avoids scrolling to position -1.
                if (bottom < oldBottom) {
                    listView.post {
                        if (messageListAdp.itemCount > 0) {
                            listView.scrollToPosition(messageListAdp.itemCount - 1)
                        }
                    }
                }
            }
        })
        listView.setOnClickListener {
            KeyboardUtil.hideKeyboard(this)
        }
    }

    override fun getLayout(): Int = R.layout.aty_remote_chat

    /**
     * The history request is sent before the null check on data, so history loads even when room
     * data is missing. It uses whatever oid logicStart or onActivityResult left, which is null on
     * a fresh load.
     */
    override fun setRoomInfo(remoteChatRoomBean: RemoteChatRoomBean) {
        presenter?.getHisChat(this, planId ?: "", oid)
        remoteChatRoomBean.data?.let {
            nowTimes.text = "第" + it.FOLLOWUP_TIME.toString() + "次随访"
            planDay.text = "计划时间：" + it.PLAN_DAY
            patientId = it.senderId
            docHead = it.doctorImg ?: ""
            patientHead = it.patientImg ?: ""
            showChangeDoctor = it.showChangeDoctor ?: 0
            showRemindDoctor = it.showRemindDoctor ?: 0
            // The socket opens only when isOpenWebSocket is exactly 1.
            if (it.isOpenWebSocket == 1) {
                presenter?.initSocket(this, planId ?: "")
            }
            // The input bar loNewBo is shown only when isSend equals 1, and hidden for any other
            // value, including null.
            if (it.isSend != 1) {
                loNewBo.visibility = View.GONE
            } else {
                loNewBo.visibility = View.VISIBLE
            }

            // A null remindTime clears isFree and sets freeTimes to 0. Any other value is copied
            // as it is: remindTime 3 gives isFree true and freeTimes 3.
            when (it.remindTime) {
                null -> {
                    isFree = false
                    freeTimes = 0
                }
                else -> {
                    isFree = true
                    freeTimes = it.remindTime!!
                }
            }
            btButton.text = "医生建议：继续咨询(" + it.price + "元)"
            if (it.isShowPayBotton != 1) {
                btButton.visibility = View.GONE
            } else {
                btButton.visibility = View.VISIBLE
            }
        }
        // The click listener is set even when data is null. Request code 10001 is matched in
        // onActivityResult, which reloads the whole chat after an OK result.
        btButton.setOnClickListener {
            startActivityForResult(Intent(this, ConfirmRemoteOrderAty::class.java).apply {
                putExtra("from", 2)
                putExtra("planId", planId)
            }, 10001)
        }
    }

    /**
     * The message is added to the list before anything is sent, as a local echo. Only SendText is
     * forwarded to the presenter, with 0, patientId and SEND_TEXT; other types are only displayed.
     */
    override fun sendRemoteMsg(remoteMessageBean: RemoteMessageBean) {
        messageListAdp.addData(remoteMessageBean)
        scrollTolast()
        when (remoteMessageBean.messageType) {
            RemoteMessageBean.SendText -> {
                var bean: RemoteChatSocketBean = RemoteChatSocketBean(remoteMessageBean.content, 0, patientId, RemoteChatSocketBean.SEND_TEXT)
                presenter?.sendMsg(bean)
            }
        }
    }

    /**
     * All view work is wrapped in runOnUiThread, so the method may be called from any thread.
     * TIMEOUT shows only btOut, CONTINUE shows only the pay button, and CONFIRM hides all three
     * controls. Other types leave the controls unchanged.
     */
    override fun gotMessage(message: RemoteMessageBean) {
        runOnUiThread {
            when (message.messageType) {
                RemoteMessageBean.TIMEOUT -> {
                    btOut.visibility = View.VISIBLE
                    loNewBo.visibility = View.GONE
                    btButton.visibility = View.GONE
                }
                RemoteMessageBean.CONTINUE -> {
                    btButton.visibility = View.VISIBLE
                    loNewBo.visibility = View.GONE
                    btOut.visibility = View.GONE
                }
                RemoteMessageBean.CONFIRM -> {
                    btButton.visibility = View.GONE
                    loNewBo.visibility = View.GONE
                    btOut.visibility = View.GONE
                }
            }
            messageListAdp.addData(message)
            // A CONFIRM message is followed by a generated OVER card stamped with the current
            // time, which matches how setHisChatData shows a type-5 record.
            if (message.messageType == RemoteMessageBean.CONFIRM) {
                val bean = RemoteMessageBean()
                bean.messageType = RemoteMessageBean.OVER
                bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                messageListAdp.addData(bean)
                scrollTolast()
            } else {
                scrollTolast()
            }
        }
    }

    /**
     * Each record is inserted at index 0, so the page appears in reverse of the order received.
     * For example, the list [c9, c8, c7] ends up shown as c7, c8, c9, and the last record, c7,
     * becomes the cursor oid for the next pull-down.
     */
    override fun setHisChatData(remoteChatHisBean: RemoteChatHisBean) {
        // The refresh animation is stopped first, so it ends even when data is null.
        spView.onFinishFreshAndLoad()
        remoteChatHisBean.data?.let { listData ->

            val listTime = ArrayList<RemoteChatHisBean.Data?>()
            // listTime only decides the fallback. When some record has CONSULT_TYPE 0 or 1, a null
            // last CONSULT_ID becomes "". Otherwise oid stays null, which behaves like a fresh
            // start on the next request.
            listData.map {
                if (it?.CONSULT_TYPE == 1 || it?.CONSULT_TYPE == 0) {
                    listTime.add(it)
                }
            }
            if (!listTime.isNullOrEmpty()) {
                oid = listData[listData.size - 1]?.CONSULT_ID ?: ""
            } else {
                oid = listData[listData.size - 1]?.CONSULT_ID
            }
            for (consult in listData) {
                when {
                    // SENDER_TYPE 1 records use the Rec types with a final argument of 0, and
                    // SENDER_TYPE 0 records use the Send types with 1. For SENDER_TYPE 1, type 2
                    // is text, 3 is an image, 4 is voice, 5 is a plan confirmation, and -1 ends
                    // the session.
                    consult?.SENDER_TYPE == 1 -> {
                        when (consult?.CONSULT_TYPE) {
                            2 -> {
                                val bean = RemoteMessageBean.pariseMsg(RemoteMessageBean.RecText, consult?.SHOW_ATT, consult?.CONSULT_CONTENT, 0, consult?.SEND_TIME, 0)
                                messageListAdp.addData(0, bean)
                                // Scrolling happens only on the first page, so loading older pages
                                // does not jump the list to the bottom.
                                if (hisPage == 1) {
                                    scrollTolast()
                                }
                            }
                            3 -> {
                                val bean = RemoteMessageBean.pariseMsg(RemoteMessageBean.RecIMG, consult?.SHOW_ATT, consult?.CONSULT_CONTENT, 0, consult?.SEND_TIME, 0)
                                messageListAdp.addData(0, bean)
                                if (hisPage == 1) {
                                    scrollTolast()
                                }
                            }
                            4 -> {
                                // For voice, CONSULT_CONTENT is parsed as an Int and passed as the
                                // fourth argument, and the content string stays empty.
                                val bean = RemoteMessageBean.pariseMsg(RemoteMessageBean.RecVoice, consult?.SHOW_ATT, "", consult?.CONSULT_CONTENT?.toInt() ?: 0, consult?.SEND_TIME, 0)
                                messageListAdp.addData(0, bean)
                                if (hisPage == 1) {
                                    scrollTolast()
                                }
                            }
                            5 -> {
                                val bean = RemoteMessageBean()
                                // SHOW_ATT is parsed as a JSON array of PlanInfo. The confirm card
                                // is dated now instead of SEND_TIME, and its OVER card is appended
                                // at the bottom with no index, unlike the other inserts.
                                bean.plans = Gson().fromJson(consult.SHOW_ATT, object : TypeToken<ArrayList<RemotePlanBean.Data.PlanInfo>>() {}.type)
                                bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                                bean.messageType = RemoteMessageBean.CONFIRM
                                messageListAdp.addData(0, bean)
                                val bean1 = RemoteMessageBean()
                                bean1.messageType = RemoteMessageBean.OVER
                                bean1.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                                messageListAdp.addData(bean1)
                                if (hisPage == 1) {
                                    scrollTolast()
                                }
                            }
                            -1 -> {
                                // A -1 record hides the input bar, shows the pay button and closes
                                // the socket, with no message added.
                                loNewBo.visibility = View.GONE
                                btButton.visibility = View.VISIBLE
                                presenter?.closeSocket()
                            }
                        }
                    }
                    consult?.SENDER_TYPE == 0 -> {
                        when (consult.CONSULT_TYPE) {
                            1 -> {
                                // Report records pass ATT_PATH, CHECK_DAY and CONSULT_CONTENT to
                                // pariseReportMsg as an IllFile message.
                                val bean = RemoteMessageBean.pariseReportMsg(RemoteMessageBean.IllFile, consult.SHOW_ATT, consult.ATT_PATH, consult.SEND_TIME, consult.CHECK_DAY, consult.CONSULT_CONTENT, 1)
                                messageListAdp.addData(0, bean)
                                if (hisPage == 1) {
                                    scrollTolast()
                                }
                            }
                            2 -> {
                                val bean = RemoteMessageBean.pariseMsg(RemoteMessageBean.SendText, consult.SHOW_ATT, consult.CONSULT_CONTENT, 0, consult.SEND_TIME, 1)
                                messageListAdp.addData(0, bean)
                                if (hisPage == 1) {
                                    scrollTolast()
                                }
                            }
                            3 -> {
                                val bean = RemoteMessageBean.pariseMsg(RemoteMessageBean.SendIMG, consult.SHOW_ATT, consult.CONSULT_CONTENT, 0, consult.SEND_TIME, 1)
                                messageListAdp.addData(0, bean)
                                if (hisPage == 1) {
                                    scrollTolast()
                                }
                            }
                        }
                    }
                }
            }
            // These cards are added only for the first page, so later pages never repeat them.
            // Both go after the history, remind card first.
            if (hisPage == 1) {
                if (showRemindDoctor == 1) {
                    val remindBean = RemoteMessageBean()
                    remindBean.messageType = RemoteMessageBean.REMIND
                    remindBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                    messageListAdp.addData(remindBean)
                    scrollTolast()
                }
                if (showChangeDoctor == 1) {
                    val changeBean = RemoteMessageBean()
                    changeBean.messageType = RemoteMessageBean.CHANGE
                    changeBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                    messageListAdp.addData(changeBean)
                    scrollTolast()
                }
            }
        }
    }

    /**
     * Returning this makes the presenter's view callbacks land in this activity.
     */
    override fun bindView(): RemoteChatView = this
    override fun createPresenter(): RemoteChatPresenter {
        return RemoteChatPresenter()
    }

    /**
     * Playback follows the activity's lifecycle: it pauses in onPause and resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        MediaManager.pause()

    }

    override fun onResume() {
        super.onResume()
        MediaManager.resume()
    }

    /**
     * Teardown unregisters from EventBus and from the application's websocket client, closes the
     * presenter socket, and releases the media player, the emoji click manager and the upload
     * progress listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        presenter?.closeSocket()
        MediaManager.release()
        AjApplication.mApp.webSocketClient?.unReghister(this)
        GlobalOnItemClickManagerUtils.release()
        ProgressInterceptor.removeListeners()
    }

    private var hisPage = 1
    /**
     * Only RESULT_OK for request 10001 matters; anything else is ignored. The reload resets the
     * cursor and page, clears the list and asks for room info, which in turn refetches history and
     * the two card flags.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                10001 -> {
                    oid = null
                    hisPage = 1
                    datas.clear()
                    messageListAdp.notifyDataSetChanged()
                    presenter?.getRoomInfo(this, planId ?: "")
                }
            }
        }
    }

    /**
     * isFree is set in setRoomInfo from remindTime.
     */
    private var isFree = false

    /**
     * 图片选择
     */
    private val SELECT_IMG = 1010
    /**
     * patientId is the room's senderId and is the third argument of every RemoteChatSocketBean
     * sent from here.
     */
    private var patientId: String? = null
    /**
     * The history cursor: null asks for the newest records, and any other value asks for records
     * older than that CONSULT_ID.
     */
    private var oid: String? = null
    /**
     * POSTING runs the handler on the thread that posted the event. Each path gets its own image
     * bubble with progress 0 and its own multipart upload under "chatImg", so several photos
     * upload independently.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(photosEvent: PhotosEvent) {
        photosEvent.photos.forEach {
            var msgBean: RemoteMessageBean = RemoteMessageBean.pariseMsg(RemoteMessageBean.SendIMG, it, "图片", 0, TimeUtil.getYMdTime(System.currentTimeMillis()), 1)
            msgBean.upProgress = 0
            messageListAdp.addData(msgBean)
            scrollTolast()
            OkGo.post<String>(Urls.upRemoteChatImg)
                    .params("chatImg", File(it))
                    .execute(object : StringCallback() {
                        override fun uploadProgress(progress: Progress?) {
                            super.uploadProgress(progress)
                            logIt("${toJsonStr(progress!!)}")
                            msgBean?.let {
                                // The progress fraction is turned into a percentage, so a fraction
                                // of 0.42 gives upProgress 42. The whole list is redrawn for each
                                // update.
                                it.upProgress = (progress.fraction * 100).toInt()
                                messageListAdp.notifyDataSetChanged()
                            }
                        }

                        override fun onSuccess(response: Response<String>?) {
                            logIt("上传成功${response?.body()}")
                            msgBean?.let {
                                it.upProgress = 100
                                messageListAdp.notifyDataSetChanged()
                            }
                            // The server reply is parsed as a BaseBean, and its data field, turned
                            // into a string, becomes the content of the SEND_IMG socket message.
                            val bean = Gson().fromJson(response?.body(), BaseBean::class.java)
                            val socketBean = RemoteChatSocketBean("${bean.data}", 0, patientId, RemoteChatSocketBean.SEND_IMG)
                            presenter?.sendMsg(socketBean)
                        }
                    })
        }
    }

    /**
     * The target is datas.size - 1, which is -1 when the list is empty.
     */
    private fun scrollTolast() {
        listView.smoothScrollToPosition(datas.size - 1)
    }

    /**
     * The presenter calls this when there is no further history, and it only stops the pull-down
     * animation.
     */
    override fun noMore() {
        spView.onFinishFreshAndLoad()
    }

    /**
     * An expired follow-up shows a toast and closes the screen.
     */
    override fun notFuction() {
        Toast("本次随访已失效")
        finish()
    }

    override fun sendMsg(messageBean: MessageBean) {
        super.sendMsg(messageBean)
    }

    /**
     * On every touch-down outside the input bar, the keyboard and emotion panel are closed and
     * focus is cleared. The event is then dispatched as usual in every case.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //此处为得到焦点的view
                val focusView = currentFocus
                if (isShouldHideInput(loNewBo, ev)) {
                    KeyboardUtil.hideKeyboard(this)
                    mManager.hideEmotionLayout(false)
                    focusView?.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only when the storage group check fails are audio recording and storage write requested. The
     * empty subscribe does nothing with the result.
     */
    private fun judgePer() {
        if (!RxpermissionUtil.checkPer(Manifest.permission_group.STORAGE)) {
            val requestPer = RxpermissionUtil.requestPer(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            requestPer?.subscribe { }
        }
    }

    /**
     * The result is false for a touch strictly inside the view's on-window rectangle, true outside
     * it, and false when v is null. For a view at (0, 1500) with height 200, y = 1400 gives true,
     * and a touch exactly on an edge also counts as outside.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            //顶部
            val top = leftTop[1]
            val bottom = top + v.height
            val left = leftTop[0]
            val right = left + v.width
            return if (event.x > left && event.x < right
                    && event.y > top && event.y < bottom) {
                // 点击在该view范围内
                false
            } else {
                true
            }
        }
        return false
    }
}
