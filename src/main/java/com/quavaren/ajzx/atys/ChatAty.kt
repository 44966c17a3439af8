/*
 * Runs an online consultation chat screen: it shows the doctor and consultation state, loads
 * history page by page, and sends and receives text, emoji, voice and image messages. logicStart
 * asks the presenter for UI info, setUiInfo then requests the first history page, and
 * dispatchOldMessage renders that page and starts the WebSocket unless the chat is free. Outgoing
 * messages arrive from EmotionInputDetector in sendMsg or from a PhotosEvent; voice and images are
 * uploaded with OkGo first and then sent as HTML through the presenter. The datas list, hisPage
 * and freeTimes are the state these paths share.
 */
package com.quavaren.ajzx.atys

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.example.mymvp.okrx.BaseBean
import com.google.gson.Gson
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.logs
import com.quavaren.ajzx.loadIOHead
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.Util.EmotionInputDetector
import com.quavaren.ajzx.Util.EmotionUtils
import com.quavaren.ajzx.Util.GlobalOnItemClickManagerUtils
import com.quavaren.ajzx.Util.KeyboardUtil
import com.quavaren.ajzx.Util.MessageUtil
import com.quavaren.ajzx.Util.RxpermissionUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.Util.glide.ProgressInterceptor
import com.quavaren.ajzx.adapter.CommonFragmentPagerAdapter
import com.quavaren.ajzx.adapter.MessageListAdp
import com.quavaren.ajzx.customviews.Record.MediaManager
import com.quavaren.ajzx.fragment.ChatEmotionFragment
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.ChatUiBean
import com.quavaren.ajzx.javabean.HistoryMessageBean
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.javabean.PhotosEvent
import com.quavaren.ajzx.javabean.UpOnlineImageBean
import com.quavaren.ajzx.presenter.ChartPresenter
import com.quavaren.ajzx.views.ChartView
import com.quavaren.ajzx.winodws.EvaluateDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response

import java.io.File
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_chat.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the ChartView whose callbacks the presenter invokes, and as the send listener that
 * EmotionInputDetector calls with composed messages.
 */
class ChatAty : BaseAty<ChartView, ChartPresenter>(), ChartView, EmotionInputDetector.MessageSendListener {

    override fun getLayout() = R.layout.activity_chat

    private val SELECT_IMG = 1010

    lateinit var messageListAdp: MessageListAdp
    /**
     * Handed to MessageListAdp at construction; sendMsg and getMessage add here and then notify,
     * and every scroll-to-newest call uses its size minus one.
     */
    private val datas = ArrayList<MessageBean>()


    private lateinit var chatFunctionFragment: ChatFunctionFragment
    private lateinit var chatEmotionFragment: ChatEmotionFragment
    /**
     * Order sets the pager pages: index 0 is the emotion panel, shown first, and index 1 is the
     * function panel.
     */
    private val fragments = ArrayList<Fragment>()
    private lateinit var commonFragmentPagerAdapter: CommonFragmentPagerAdapter
    private lateinit var mManager: EmotionInputDetector
    /**
     * Consultation id from the launching intent; it goes to the presenter and into the history,
     * UI-info and evaluation requests.
     */
    private var cmid = ""

    private var audioManager: AudioManager? = null
    private var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Compared with PatientAty.TO_FREE to choose the free send flag and to skip the WebSocket;
     * setUiInfo switches it to TO_FREE when the consultation's CON_TYPE is 3.
     */
    var chatType = 0
    /**
     * Page 1 means first load: history is appended and the list ends at the bottom. Higher pages
     * come from pull-to-refresh and are inserted at the top. setUiInfo resets it to 1.
     */
    private var hisPage = 1
    private var hisPageSize = 10

    companion object {
        /**
         * Held in the companion, so it is shared by all instances; setUiInfo writes the asker's
         * SEX here, or 0 when absent.
         */
        var sex = 1
    }

    /**
     * -1 means no free count applies; countSucess does nothing while this is 0 or below.
     */
    private var freeTimes = -1

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "在线咨询"
        // cmid is a non-null String, so the launching intent must carry this extra.
        cmid = intent.getStringExtra("cmid")
        chatType = intent.getIntExtra("chatType", 1)
        // The presenter needs cmid and context before logicStart calls getUiInfo.
        presenter?.cmid = cmid
        presenter?.context = this
        initRecy()
        initAudio()
        initInput()
        // Pans the window rather than resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) // 通过代码写入
    }

    private fun initRecy() {
        messageListAdp = MessageListAdp(datas)
        listView.adapter = messageListAdp
        // Not reversed, so the newest message is the last position, which is why scrolls target
        // datas.size - 1.
        listView.layoutManager = LinearLayoutManager(this@ChatAty, LinearLayout.VERTICAL, false)
        chatEmotionFragment = ChatEmotionFragment()
        chatFunctionFragment = ChatFunctionFragment()

        fragments.add(chatEmotionFragment)
        fragments.add(chatFunctionFragment)

        commonFragmentPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        viewpager.adapter = commonFragmentPagerAdapter
        viewpager.currentItem = 0

        // The pull-down header on spView drives the refresh that loads older history.
        var header = DefaultHeader(this@ChatAty)
        spView.header = header
    }

    private fun initInput() {
        GlobalOnItemClickManagerUtils.getInstance(AjApplication.mApp).attachToEditText(edit_text)
        // bindToListener(this) routes the send button to sendMsg; the detector also toggles the
        // emotion panel, the add panel and the voice input over spView.
        mManager = EmotionInputDetector.with(this)
            .setEmotionView(emotion_layout)
            .setViewPager(viewpager)
            .bindToContent(spView)
            .bindToEditText(edit_text)
            .bindToListener(this)
            .bindToEmotionButton(emotion_button)
            .bindToAddButton(emotion_add)
            .bindToSendButton(emotion_send)
            .bindToVoiceButton(emotion_voice)
            .bindToVoiceText(voice_text)
            .build()
    }

    /**
     * Adds a local bubble at 0% progress immediately, then builds a separate message for the
     * server; the local bubble is never the one sent.
     */
    override fun sendMsg(messageBean: MessageBean) {
        messageBean.upProgress = 0
        datas.add(messageBean)
        messageListAdp.notifyDataSetChanged()
        if (messageBean.messageType == MessageBean.SendVoice) {//发送语音
            var url = messageBean.url
            // Voice is uploaded as the "voice" form field. Only after success is a chat message
            // sent, pointing at the stored file.
            OkGo.post<String>(Urls.upVoice).params("voice", File(url)).execute(object : com.lzy.okgo.callback.StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    messageBean.upProgress = 100
                    messageListAdp.notifyDataSetChanged()
                    var msgCont = MessageBean()
                    // The upload response's data field becomes the audio source, and the voice
                    // length follows it with a double-prime mark as the displayed duration.
                    var tag =
                        "<em class='voiceshow' style='display:inline-block;width:68px;' onclick='playsound(this)' > <audio  src = '${Gson().fromJson<BaseBean>(
                            response?.body(),
                            BaseBean::class.java
                        ).data}'  ></audio>${messageBean.voiceLength}″</em>"
                    msgCont.content = tag
                    // The second argument is true only for a free consultation.
                    presenter?.sendMessage(msgCont, chatType == PatientAty.TO_FREE)
                }

                override fun uploadProgress(progress: Progress?) {
                    super.uploadProgress(progress)
                    val cSize = progress?.currentSize!!
                    val tSize = progress.totalSize!!
                    // Multiplies before dividing so integer math keeps the percentage; for
                    // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                    messageBean.upProgress = (cSize * 100 / tSize).toInt()
                    messageListAdp.notifyDataSetChanged()
                }
            })
        } else if (messageBean.messageType == MessageBean.SendText) {//发送文字
            val msgCont = MessageBean()
            var content = messageBean.content
            // Matches bracketed tokens of Chinese or word characters, which are the emoji names
            // typed into the edit box.
            var pattern = "\\[([\u4e00-\u9fa5\\w])+\\]"
            var p = Pattern.compile(pattern)
            var m = p.matcher(content)
            while (m.find()) {
                var key = m.group()
                logIt(key + "---匹配")
                var keyList = EmotionUtils.WEBNAME_NATIVENAME
                // Looks up the web name for the token; if there is none, or it is not a String,
                // the token stays as typed.
                var web = Utils.getKey(keyList, key).firstOrNull() as? String ?: continue
                // Replaces every occurrence of the token with bqUrl, the looked-up name and a
                // ".gif" tail, so the sent text carries markup while the local bubble keeps the
                // brackets.
                content = content.replace(key, MessageUtil.bqUrl + web + ".gif\">", false)
            }
            msgCont.content = content
            msgCont.messageType = MessageBean.SendText
            msgCont.url = ""
            presenter?.sendMessage(msgCont, chatType == PatientAty.TO_FREE)
            listView.smoothScrollToPosition(datas.size - 1)
        }
    }


    @SuppressLint("ServiceCast")
    private fun initAudio() {
        // Gets the audio service and a completion listener that toasts when playback finishes.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        onCompletionListener = MediaPlayer.OnCompletionListener {
            Toast("播放完毕")
        }
    }

    /**
     * Asks for permissions, then requests UI info; the answer comes back in setUiInfo, which
     * starts the history load.
     */
    override fun logicStart() {
        judgePer()
        presenter?.getUiInfo(this, cmid)
    }

    /**
     * Incoming messages can arrive off the main thread, so list changes are posted to the UI
     * thread. A REFUSE message hides the input bar and closes the presenter.
     */
    override fun getMessage(messageBean: MessageBean?) {
        logIt("收到消息" + messageBean?.toJsonStr())
        runOnUiThread {
            datas.add(messageBean!!)
            messageListAdp.notifyDataSetChanged()
            listView.smoothScrollToPosition(datas.size - 1)
            if (messageBean?.messageType == MessageBean.REFUSE) {
                loNewBo.visibility = View.GONE
                presenter?.close()
            }
        }
    }

    private fun judgePer() {
        // When the check fails, it requests both recording and storage permissions; the result is
        // not acted on.
        if (!RxpermissionUtil.checkPer(Manifest.permission_group.STORAGE)) {
            val observable = RxpermissionUtil.requestPer(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            observable?.subscribe { }
        }
    }

    override fun setListener() {
        spView.setListener(object : SpringView.OnFreshListener {
            override fun onLoadmore() {
            }

            override fun onRefresh() {
                hisPage++
                try {
                    // On an empty list datas[0] throws. The catch steps the page counter back and
                    // still finishes the refresh.
                    presenter?.getOldData(this@ChatAty, cmid, datas[0].id, hisPageSize)
                    // The spring header closes as soon as the request is issued, not when the page
                    // arrives.
                    spView.onFinishFreshAndLoad()
                } catch (e: Exception) {
                    hisPage--
                    spView.onFinishFreshAndLoad()
                }

            }

        })

        // Opens the evaluation screen with request code 1002; onActivityResult reloads UI info on
        // success. setUiInfo replaces this listener once the doctor has been rated.
        btEva.setOnClickListener {
            var intent = Intent(this, EvaluateAty::class.java)
            intent.putExtra("cmid", cmid)
            intent.putExtra("doc", docBean?.toJsonStr())
            startActivityForResult(intent, 1002)
        }

        // A shrinking bottom means the keyboard or panel took space, so after layout the list
        // jumps to its last item to keep the newest message visible.
        listView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom < oldBottom) {
                listView.post {
                    if (messageListAdp.itemCount > 0)
                        listView.scrollToPosition(messageListAdp.itemCount - 1)
                }
            }
        }

        listView.setOnClickListener {
            KeyboardUtil.hideKeyboard(this)
        }

        // Leaves the chat for the payment screen with this doctor, reporting RESULT_OK to the
        // caller.
        btGoPay.setOnClickListener {
            var intent = Intent(this, PatientAty::class.java)
            intent.putExtra("type", "71a4a6d7c048f11fe191b4f1e458803c")
            intent.putExtra("docId", docId)
            startActivity(intent)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Called by the presenter after a counted message. Example: with freeTimes 2, it becomes 1 and
     * a "remaining 1" notice is added. On the next call it reaches 0, the used-up notice is shown,
     * the pay button appears and the input bar hides.
     */
    override fun countSucess() {
        if (freeTimes <= 0) return
        freeTimes--
        var msg = MessageBean()
        if (freeTimes == 0) {
            msg.content = "您的免费咨询次数已用完"
            btGoPay.visibility = View.VISIBLE
            loNewBo.visibility = View.GONE
        } else
            msg.content = "您剩余:$freeTimes" + "条消息发送"
        msg.messageType = MessageBean.FREE_TIMES
        messageListAdp.addData(msg)
    }

    override fun dispatchOldMessage(historyMessageBean: HistoryMessageBean) {
        // Unless the chat is free, the presenter's WebSocket is started here, after a history page
        // has arrived.
        if (chatType != PatientAty.TO_FREE) presenter?.initWebSocket(this, cmid)
        var data = historyMessageBean.data
        // Later pages are prepended one by one, so they are reversed first. For example, page [x,
        // y, z] becomes [z, y, x]; inserting each at index 0 leaves x, y, z above the older list.
        if (hisPage != 1) data = data!!.reversed()
        data?.forEach {
            // The opening record carries the asker's pictures, which go into askerInfo for the
            // adapter. It is shown as an illness-file card.
            if (it?.IS_FIRST != null && it.IS_FIRST == 1) {//初始信息
                askerInfo?.imgs = it.PIC_URL
                messageListAdp.uiInfo = askerInfo
                val bean = MessageBean().apply {
                    time = it.SUBMIT_TIME
                    content = it.CONTENT
                    messageType = MessageBean.IllFile
                    id = it.ID
                    time = it.SUBMIT_TIME
                }
                addHisMsg(bean)
            } else {
                // Only content types 1 and 2 are parsed into bubbles; other records are skipped.
                // The id is copied so the oldest bubble can anchor the next page request.
                if (it?.CON_TYPE != null && it.CON_TYPE == 1) {
                    MessageUtil.formatHtmlMsg(it.CONTENT!!, 1, object : MessageUtil.MsgCallBack {
                        override fun callBack(bean: MessageBean) {
                            bean.id = it.ID
                            addHisMsg(bean)
                        }
                    })
                } else if (it?.CON_TYPE != null && it.CON_TYPE == 2) {

                    MessageUtil.formatHtmlMsg(it.CONTENT!!, 2, object : MessageUtil.MsgCallBack {
                        override fun callBack(bean: MessageBean) {
                            bean.id = it.ID
                            addHisMsg(bean)
                        }
                    })
                }

            }
        }
        // First load rests at the newest message; older pages rest at the top, where the new items
        // were inserted.
        if (hisPage == 1) {
            listView.smoothScrollToPosition(datas.size - 1)
        } else {
            listView.smoothScrollToPosition(0)
        }
    }

    /**
     * Appends on the first page and inserts at the top on later pages, matching the ordering done
     * in dispatchOldMessage.
     */
    fun addHisMsg(messageBean: MessageBean) {
        if (hisPage == 1)
            messageListAdp.addData(messageBean)
        else {
            logs("看看内容" + messageBean.content, "顺序")
            messageListAdp.addData(0, messageBean)
        }
        // Each insert scrolls to the newest item; the final scroll in dispatchOldMessage then sets
        // where the list rests.
        listView.smoothScrollToPosition(datas.size - 1)
    }

    var askerInfo: ChatUiBean.Data.AskerInfo? = null
    private var menuShowing = false
    private var docBean: ChatUiBean.Data.DoctorInfo? = null
    private val docHead = ""
    private var docId = ""
    /**
     * Requests the first history page only while the list is empty, so a reload after evaluation
     * does not add history twice.
     */
    override fun setUiInfo(chatInfoBean: ChatUiBean) {
        hisPage = 1
        sex = chatInfoBean.data?.askerInfo?.SEX ?: 0
        if (datas.isEmpty()) presenter?.getOldData(this@ChatAty, cmid, null, hisPageSize)
        askerInfo = chatInfoBean.data?.askerInfo
        var commBean = chatInfoBean.data?.comment
        chatInfoBean.data?.let { data ->
            if (data.doctorInfo?.IS_TEAM_LEADER != 0) {
                emotion_voice.visibility = View.GONE
            } else
                emotion_voice.visibility = View.VISIBLE
            if (data.CON_TYPE != null && data.CON_TYPE == 3){
                chatType = PatientAty.TO_FREE
            }
            // Once rated, the evaluate button shows the existing comment in a dialog instead of
            // opening the evaluation screen.
            if (data.isComment == 1) {
                loEva.visibility = View.VISIBLE
                tvEva.text = "您已评该医生"
                btEva.text = "立即查看"
                btEva.setOnClickListener {
                    EvaluateDialog(data.comment, this).show()
                }
            }
            docBean = data.doctorInfo
            // Statuses 1 and 2 show remaining hours, with 0 meaning under one hour, and 2 also
            // shows the rating area. Status 3 is ended. Statuses 4, 5, 6 and 8 are closed and
            // offer a restart. Other values leave the hint unchanged.
            when (data.STATUS) {
                1 -> {
                    if (data.REMAINTIME == 0) {
                        tvHint.text = "剩余咨询时间不足1小时"
                    } else {
                        tvHint.text = "剩余咨询时间${data.REMAINTIME}小时"
                    }
                }
                2 -> {
                    if (data.REMAINTIME == 0) {
                        tvHint.text = "剩余咨询时间不足1小时"
                    } else {
                        tvHint.text = "剩余咨询时间${data.REMAINTIME}小时"
                    }
                    loEva.visibility = View.VISIBLE
                }
                3 -> {
                    tvHint.text = "咨询已结束"
                    loNewBo.visibility = View.GONE
                    btChatClosed.visibility = View.VISIBLE
                    loEva.visibility = View.VISIBLE
                    // Each restart reports RESULT_OK, closes this chat and opens doctor selection.
                    btChatClosed.setOnClickListener {
                        var intent = Intent(this, ChooseOnlineDocAty::class.java)
                        setResult(RESULT_OK)
                        finish()
                        startActivity(intent)
                    }
                }
                4 -> {
                    tvHint.text = "未支付关闭"
                    loNewBo.visibility = View.GONE
                    btChatClosed.visibility = View.VISIBLE
                    tvCloseText.text = "重新发起咨询"
                    btChatClosed.setOnClickListener {
                        var intent = Intent(this, ChooseOnlineDocAty::class.java)
                        setResult(RESULT_OK)
                        finish()
                        startActivity(intent)
                    }
                }
                5 -> {
                    tvHint.text = "已退款"
                    loNewBo.visibility = View.GONE
                    btChatClosed.visibility = View.VISIBLE
                    tvCloseText.text = "重新发起咨询"
                    btChatClosed.setOnClickListener {
                        var intent = Intent(this, ChooseOnlineDocAty::class.java)
                        setResult(RESULT_OK)
                        finish()
                        startActivity(intent)
                    }
                }
                8 -> {
                    tvHint.text = "已退款"
                    loNewBo.visibility = View.GONE
                    btChatClosed.visibility = View.VISIBLE
                    tvCloseText.text = "重新发起咨询"
                    btChatClosed.setOnClickListener {
                        var intent = Intent(this, ChooseOnlineDocAty::class.java)
                        setResult(RESULT_OK)
                        finish()
                        startActivity(intent)
                    }
                }
                6 -> {
                    tvHint.text = "医生拒绝回复"
                    loNewBo.visibility = View.GONE
                    btChatClosed.visibility = View.VISIBLE
                    tvCloseText.text = "重新发起咨询"
                    btChatClosed.setOnClickListener {
                        var intent = Intent(this, ChooseOnlineDocAty::class.java)
                        setResult(RESULT_OK)
                        finish()
                        startActivity(intent)
                    }
                }


            }

            // Used by the pay button to open payment for this doctor.
            docId = data.doctorInfo?.DOCTOR_ID ?: ""

            // A missing count becomes -1, so countSucess never decrements it and no notices are
            // added.
            freeTimes = data.FREE_CON_COUNT?.toInt() ?: -1
            logIt(freeTimes.toString()+"---"+data.toJsonStr())
            // With no free messages left, payment replaces input. Otherwise input reappears only
            // for statuses 1 and 2, since the closed statuses hid it above.
            if (freeTimes == 0) {
                btGoPay.visibility = View.VISIBLE
                loNewBo.visibility = View.GONE
            } else {
                btGoPay.visibility = View.GONE
                if (data.STATUS == 1) {
                    loNewBo.visibility = View.VISIBLE
                } else if (data.STATUS == 2) {
                    loNewBo.visibility = View.VISIBLE
                }
            }

            // Stored in Constant so the header URL is reachable outside this activity; a null
            // HEAD_PIC appends the text "null".
            Constant.docHead = Urls.head + data.doctorInfo?.HEAD_PIC
            loadIOHead(doctorAva, Constant.docHead)
            doctorName.text = data.doctorInfo?.DOCTOR_NAME
            doctorHos.text = data.doctorInfo?.HOS_NAME
            docType.text = data.doctorInfo?.DPT_NAME
            // Turns the academic title code into a prefix; unknown codes give an empty prefix.
            var type = when (data.doctorInfo?.EDUCATION_TITLE) {
                1 -> "教授"
                2 -> "副教授"
                3 -> "研究员"
                4 -> "副研究员"
                5 -> "讲师"
                6 -> "助教"
                else -> ""
            }

            // Combines the prefix with the clinical title. For example, codes 1 and 3 give "教授
            // 主治医师"; an unknown clinical title shows only "医师" and drops the prefix.
            docTitle.text = when (data.doctorInfo?.DOCTOR_TITLE) {
                1 -> "$type 主任医师"
                2 -> "$type 副主任医师"
                3 -> "$type 主治医师"
                4 -> "$type 住院医师"
                5 -> "$type 主诊医师"
                else -> "医师"
            }
        }

    }

    /**
     * Lets the presenter move the list to the newest message.
     */
    override fun scrollToLast() {
        listView.smoothScrollToPosition(datas.size - 1)
    }

    override fun bindView(): ChartView {
        return this
    }

    override fun createPresenter(): ChartPresenter {
        return ChartPresenter()
    }

    override fun onPause() {
        super.onPause()
        // Pauses audio playback while the screen is not in front; onResume resumes it.
        MediaManager.pause()
    }

    override fun onResume() {
        super.onResume()
        MediaManager.resume()
    }

    /**
     * Tears down shared listeners: EventBus, the presenter, media, the application's WebSocket
     * client, the global emoji click manager and the upload progress listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        presenter?.close()
        MediaManager.release()
        AjApplication.mApp.webSocketClient?.unReghister(this)
        GlobalOnItemClickManagerUtils.release()
        ProgressInterceptor.removeListeners()
    }


    private var sensorEventListener: SensorEventListener? = null
    private var sensorManager: SensorManager? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful evaluation (request 1002) reloads UI info, so the rated state and
        // buttons refresh.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1002 -> presenter?.getUiInfo(this, cmid)
        }
    }

    /**
     * POSTING runs on the thread that posted the event. Each photo path gets its own local bubble
     * and its own upload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(photosEvent: PhotosEvent) {
        for (s in photosEvent.photos) {
            var messageBean = MessageBean.pariseMsg(MessageBean.SendIMG, s, "图片", 0, TimeUtil.getYMdTime(System.currentTimeMillis()))
            messageBean.upProgress = 0
            var fs = ArrayList<File>()
            fs.add(File(s))
            // Uploads the image under the "chatimg" field. On success, the first returned URL is
            // wrapped between imgUrl and imgUrl2 and sent as the chat content.
            OkGo.post<String>(Urls.upOlineImg).addFileParams("chatimg", fs)
                .execute(object : com.lzy.okgo.callback.StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        logIt("上传成功" + response?.body())
                        var upImageBean = Gson().fromJson<UpOnlineImageBean>(response?.body(), UpOnlineImageBean::class.java)
                        messageBean.upProgress = 100
                        messageListAdp.notifyDataSetChanged()
                        var msgCont = MessageBean()
                        msgCont.content = MessageUtil.imgUrl + upImageBean?.data?.get(0) + MessageUtil.imgUrl2
                        presenter?.sendMessage(msgCont, chatType == PatientAty.TO_FREE)
                    }

                    override fun uploadProgress(progress: Progress?) {
                        super.uploadProgress(progress)
                        val cSize = progress?.currentSize!!
                        val tSize = progress.totalSize!!
                        messageBean.upProgress = (cSize * 100 / tSize).toInt()
                        messageListAdp.notifyDataSetChanged()
                    }
                })

            // The bubble is added after the upload is queued; progress callbacks update it through
            // the shared adapter.
            messageListAdp.addData(messageBean)
            listView.smoothScrollToPosition(datas.size - 1)
        }
    }

    /**
     * On every touch-down outside the input bar, it hides the keyboard and emotion panel and
     * clears focus. The event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //获得当前得到焦点的View
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(loNewBo, ev)) {
                KeyboardUtil.hideKeyboard(this)
                mManager.hideEmotionLayout(false)
                v?.clearFocus()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point with the view's window bounds using strict inequalities, so edges
     * count as outside. For example, with left 0 and width 100, x = 50 gives false and x = 100
     * gives true. A null view gives false.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {

        if (v != null) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                // 点击的是输入框区域
                return false
            } else {
                return true
            }
        }
        return false
    }

}
