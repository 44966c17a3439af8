/*
 * Coordinates a chat input bar: a text field, send and add buttons, an emoji button, a voice
 * toggle and a panel whose ViewPager holds page 0 for emoji and page 1 for add. The detector is
 * created with with(activity), configured through chained bind/set calls, then finished with
 * build(); the click and touch listeners reach the other bound views through !!, so every view
 * they touch must be bound before the user interacts. isShowEmotion and isShowAdd record which
 * page the open panel shows and drive the toggle logic. Typed text and recorded voice become
 * MessageBean or RemoteMessageBean depending on chatType, and go to the MessageSendListener.
 */
package com.quavaren.ajzx.Util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Build
import android.support.v4.view.ViewPager
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.javabean.RemoteMessageBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.logs

class EmotionInputDetector private constructor() {
    companion object {
        val ONLINE = 1
        val REMOTE = 2
        private val TAG = "EmotionInputDetector"
        private val SHARE_PREFERENCE_NAME = "com.example.emotioninputdetector"
        private val SHARE_PREFERENCE_TAG = "soft_input_height"

        /**
         * The only way to get an instance, because the constructor is private; it fills in the
         * activity, the input method manager and the private preferences that every later call
         * depends on.
         */
        fun with(activity: Activity): EmotionInputDetector {
            val detector = EmotionInputDetector()
            detector.mActivity = activity
            detector.mInputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            detector.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE)
            return detector
        }
    }

    private var mActivity: Activity? = null
    private var isShowVoice = false
    private var mInputManager: InputMethodManager? = null

    private var sp: SharedPreferences? = null
    private var isShowEmotion = false
    private var isShowAdd = false
    private var softButtonsBarHeight = 0

    private var mContentView: View? = null
    internal var mEditText: EditText? = null
    private var mSendButton: View? = null
    private var mAddButton: View? = null
    private var messageSendListener: MessageSendListener? = null
    internal var mEmotionLayout: View? = null
    private var mVoiceText: TextView? = null
    private var mAudioRecorderUtils: AudioRecorderUtils? = null
    private var mPopVoiceText: TextView? = null
    private var mViewPager: ViewPager? = null
    private var mVoicePop: PopupWindowFactory? = null
    var chatType = ONLINE

    /**
     * Both methods have empty default bodies, so a listener overrides only the one that matches
     * its chatType.
     */
    interface MessageSendListener {
        fun sendMsg(messageBean: MessageBean) {}
        fun sendRemoteMsg(remoteMessageBean: RemoteMessageBean) {}
    }

    /**
     * Reading this recomputes the height each time, and that also stores a positive result in
     * preferences as a side effect.
     */
    private val isSoftInputShown: Boolean
        get() = supportSoftInputHeight > 0

    private val supportSoftInputHeight: Int
        get() {
            val r = Rect()
            mActivity!!.window.decorView.getWindowVisibleDisplayFrame(r)

            val rootView=mActivity!!.window.decorView.rootView
            val public_height =rootView.height

            logIt("看看宽高" + public_height + "-" + r.bottom)
            // The pixels hidden below the visible frame. For example, a root of 2000 and r.bottom
            // of 1200 give 800, and subtracting a 100 px navigation bar leaves 700, which is then
            // stored.
            var screenHeight = public_height - r.bottom
            if (Build.VERSION.SDK_INT >= 20) {
                // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
                softButtonsBarHeight = readSoftButtonsBarHeight()
                screenHeight -= softButtonsBarHeight
            }

            if (screenHeight < 0) {
                Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!")
            }
            // Only positive heights are saved, so the last measured keyboard height survives while
            // the keyboard is hidden and the live value is 0.
            if (screenHeight > 0) {
                Log.e(TAG, "getSupportSoftInputHeight: ->$screenHeight")
                sp!!.edit().putInt(SHARE_PREFERENCE_TAG, screenHeight).apply()
            }
            return screenHeight
        }

    /**
     * The bar height is the real display height minus the usable height, for example 2160 - 2040 =
     * 120, and 0 when there is no bar.
     */
    private fun readSoftButtonsBarHeight(): Int {
        val metrics = DisplayMetrics()
        mActivity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val usableHeight = metrics.heightPixels
        mActivity!!.windowManager.defaultDisplay.getRealMetrics(metrics)
        val realHeight = metrics.heightPixels
        return if (realHeight > usableHeight) realHeight - usableHeight else 0
    }

    fun bindToListener(messageSendListener: MessageSendListener): EmotionInputDetector {
        this.messageSendListener = messageSendListener
        return this
    }

    fun bindToContent(contentView: View): EmotionInputDetector {
        this.mContentView = contentView
        return this
    }

    fun bindToEditText(editText: EditText): EmotionInputDetector {
        this.mEditText = editText
        // Focus is requested as soon as the field is bound; the touch and text listeners below
        // also assume the panel, add and send views are bound before first use.
        mEditText!!.requestFocus()
        mEditText!!.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Tapping the field while the panel is open swaps the panel for the keyboard. The
                // unlock is posted after 200 ms, and unlockContentHeightDelayed waits another 200
                // ms, so the height stays locked for about 400 ms.
                if (this.mEmotionLayout!!.isShown) {
                    lockContentHeight()//显示软件盘时，锁定内容高度，防止跳闪。
                    hideEmotionLayout(true)//隐藏表情布局，显示软件盘
                    //软件盘显示后，释放内容高度
                    mEditText!!.postDelayed({ unlockContentHeightDelayed() }, 200L)
                }
            }
            // Returning false leaves the touch to the EditText, so cursor placement and focus
            // still work.
            false
        }
        mEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The add button shows while the field is empty and the send button shows once there
            // is text; the two are never visible together after a change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mAddButton!!.visibility = View.GONE
                    mSendButton!!.visibility = View.VISIBLE
                } else {
                    mAddButton!!.visibility = View.VISIBLE
                    mSendButton!!.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        return this
    }

    fun bindToEmotionButton(emotionButton: View): EmotionInputDetector {
        // If the open panel shows the add page, this switches to the emoji page. If it already
        // shows emoji, the panel closes and the keyboard returns. If the panel is closed, it opens
        // on page 0, with the content height locked only when the keyboard is up to avoid a jump.
        emotionButton.setOnClickListener {
            mVoiceText!!.visibility = View.GONE
            mEditText!!.visibility = View.VISIBLE
            if (mEmotionLayout!!.isShown) {
                if (isShowAdd)  {
                    mViewPager!!.setCurrentItem(0)
                    isShowEmotion = true
                    isShowAdd = false
                } else {
                    lockContentHeight()
                    hideEmotionLayout(true)
                    isShowEmotion = false
                    unlockContentHeightDelayed()
                }
            } else {
                // The read here also saves the current keyboard height before showEmotionLayout
                // hides the keyboard.
                logs(supportSoftInputHeight.toString(), "EmotionInputDetector")
                if (isSoftInputShown) {
                    lockContentHeight()//显示软件盘时，锁定内容高度，防止跳闪。
                    showEmotionLayout()
                    unlockContentHeightDelayed()//软件盘显示后，释放内容高度
                } else {
                    showEmotionLayout()
                }
                mViewPager!!.setCurrentItem(0)
                isShowEmotion = true
            }
        }
        return this
    }
    fun bindToAddButton(addButton: View): EmotionInputDetector {
        this.mAddButton = addButton
        // Mirrors the emoji button with page 1: it switches pages when emoji is showing, closes
        // when add is already showing, and otherwise opens on the add page.
        addButton.setOnClickListener {
            if (mEmotionLayout!!.isShown) {
                if (isShowEmotion) {
                    mViewPager!!.setCurrentItem(1)
                    isShowAdd = true
                    isShowEmotion = false
                } else {
                    lockContentHeight()
                    hideEmotionLayout(true)
                    isShowAdd = false
                    unlockContentHeightDelayed()
                }
            } else {
                logs(supportSoftInputHeight.toString(), "EmotionInputDetector")
                if (isSoftInputShown) {
                    lockContentHeight()//显示软件盘时，锁定内容高度，防止跳闪。
                    showEmotionLayout()
                    unlockContentHeightDelayed()//软件盘显示后，释放内容高度
                } else {
                    showEmotionLayout()
                }
                mViewPager!!.setCurrentItem(1)
                isShowAdd = true
            }
        }
        return this
    }

    fun bindToSendButton(sendButton: View): EmotionInputDetector {
        this.mSendButton = sendButton
        sendButton.setOnClickListener {
            var msg = mEditText?.text.toString()
            // Line breaks are sent as <br/> markup.
            msg = msg.replace("\n", "<br/>")
            // A chatType other than ONLINE or REMOTE sends nothing and leaves the typed text in
            // place.
            if (chatType == ONLINE) {
                mAddButton!!.visibility = View.VISIBLE
                mSendButton!!.visibility = View.GONE

                val messageBean = MessageBean()
                messageBean.messageType = MessageBean.SendText
                messageBean.content = msg
                messageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                messageSendListener!!.sendMsg(messageBean)
                mEditText!!.setText("")
            } else if (chatType == REMOTE) {
                mAddButton!!.visibility = View.VISIBLE
                mSendButton!!.visibility = View.GONE
                val messageBean = RemoteMessageBean()
                messageBean.messageType = MessageBean.SendText
                messageBean.content = msg
                // Unlike MessageBean, the remote message also gets setSelf(1) before it goes to
                // sendRemoteMsg.
                messageBean.setSelf(1)
                messageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                messageSendListener!!.sendRemoteMsg(messageBean)
                mEditText!!.setText("")
            }
        }
        return this
    }

    fun bindToVoiceButton(voiceButton: ImageView): EmotionInputDetector {
        // Each click clears the text, flips the icon between voice and keyboard, closes the panel
        // without opening the keyboard and hides the keyboard.
        voiceButton.setOnClickListener {
            if (isShowVoice) {
                mEditText?.setText("")
                voiceButton.setImageResource(R.mipmap.icon_voice)
            } else {
                mEditText?.setText("")
                voiceButton.setImageResource(R.mipmap.icon_keyboard)
            }
            isShowVoice = !isShowVoice
            hideEmotionLayout(false)
            hideSoftInput()
            mVoiceText!!.visibility = if (mVoiceText!!.visibility == View.GONE) View.VISIBLE else View.GONE
            // The field's visibility is derived from the voice text's new state, so exactly one of
            // the two is shown after each click.
            mEditText!!.visibility = if (mVoiceText!!.visibility != View.GONE) View.GONE else View.VISIBLE
        }
        return this
    }

    fun bindToVoiceText(voiceText: TextView): EmotionInputDetector {
        this.mVoiceText = voiceText
        // The tag carries the gesture state into ACTION_UP: "1" means send on release, "2" means
        // cancel on release, and "3" means idle.
        mVoiceText!!.setOnTouchListener { view, motionEvent ->
            val mTouchPointX = motionEvent.x.toInt()
            val mTouchPointY = motionEvent.y.toInt()
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    mVoicePop!!.showAtLocation(view, Gravity.CENTER, 0, 0)
                    mVoiceText!!.text = "松开结束"
                    mPopVoiceText!!.text = "手指上滑，取消发送"
                    mVoiceText!!.tag = "1"

                    //开始录音
                    mAudioRecorderUtils!!.startRecord(mActivity)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (wantToCancel(mTouchPointX, mTouchPointY)) {
                        mVoiceText!!.text = "松开结束"
                        mPopVoiceText!!.text = "松开手指，取消发送"
                        mVoiceText!!.tag = "2"
                    } else {
                        mVoiceText!!.text = "松开结束"
                        mPopVoiceText!!.text = "手指上滑，取消发送"
                        mVoiceText!!.tag = "1"
                        //现在属于发生状态
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mVoicePop!!.dismiss()

                    //结束录音
                    if (mVoiceText!!.tag == "2" || motionEvent.action == MotionEvent.ACTION_CANCEL) {
                        mAudioRecorderUtils!!.cancelRecord()
                    } else {
                        mAudioRecorderUtils!!.stopRecord()
                    }

                    mVoiceText!!.text = "按住说话"
                    mVoiceText!!.tag = "3"
                }
            }
            // Consuming every event is needed, because otherwise the MOVE and UP events would not
            // arrive after DOWN.
            true
        }
        return this
    }

    /**
     * Cancel is chosen when the finger leaves the view horizontally or goes more than 50 px above
     * or below it. With a height of 120, y = -60 cancels and y = 150 does not, since the limit is
     * 170.
     */
    private fun wantToCancel(x: Int, y: Int): Boolean {
        //超过按钮上侧
        return x < 0 || x > mVoiceText!!.width || y < -50 || y > mVoiceText!!.height + 50
    }

    fun setType(type: Int): EmotionInputDetector {
        chatType = type
        return this
    }

    fun setEmotionView(emotionView: View): EmotionInputDetector {
        mEmotionLayout = emotionView
        return this
    }

    /*
     * 绑定ViewPager
     */
    fun setViewPager(viewPager: ViewPager): EmotionInputDetector {
        mViewPager = viewPager
        return this
    }

    /**
     * Call this after with() and bindToEditText, since hideSoftInput needs mEditText.
     * ADJUST_RESIZE shrinks the window for the keyboard, and that shrinkage is what
     * supportSoftInputHeight measures.
     */
    fun build(): EmotionInputDetector {
        //设置软件盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        //从而方便我们计算软件盘的高度
        mActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //隐藏软件盘
        hideSoftInput()
        //初始化录音
        mAudioRecorderUtils = AudioRecorderUtils()
        //初始化PopWindow
        val contentView = View.inflate(mActivity, R.layout.layout_microphone, null)
        mVoicePop = PopupWindowFactory(mActivity, contentView)

        val mImageView = contentView.findViewById<View>(R.id.iv_recording_icon) as ImageView
        val mTextView = contentView.findViewById<View>(R.id.tv_recording_time) as TextView
        mPopVoiceText = contentView.findViewById<View>(R.id.tv_recording_text) as TextView
        mAudioRecorderUtils!!.setOnAudioStatusUpdateListener(object : AudioRecorderUtils.OnAudioStatusUpdateListener {

            override fun onUpdate(db: Double, time: Long) {
                val drawable = mImageView.drawable
                // Maps 0–100 dB onto drawable levels 3000–9000; for example, 50 dB gives 6000.
                drawable.level = (3000 + 6000 * db / 100).toInt()
                mTextView.text = Utils.long2String(time)
            }

            override fun onStop(time: Long, filePath: String) {
                mTextView.text = Utils.long2String(0)
                if (chatType == ONLINE) {
                    val messageBean = MessageBean()
                    messageBean.content = "语音"
                    messageBean.messageType = MessageBean.SendVoice
                    messageBean.url = filePath
                    // The length in seconds is truncated: 1800 ms gives 1 and is sent, while 900
                    // ms gives 0, shows the too-short toast and is dropped.
                    messageBean.voiceLength = (time.toFloat() / 1000).toInt()
                    messageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                    if (messageBean.voiceLength < 1) {
                        Toast("语音过短")
                    } else {
                        messageSendListener?.sendMsg(messageBean)
                    }
                } else if (chatType == REMOTE) {
                    val messageBean = RemoteMessageBean()
                    messageBean.content = "语音"
                    messageBean.messageType = MessageBean.SendVoice
                    messageBean.url = filePath
                    messageBean.voiceLength = (time.toFloat() / 1000).toInt()
                    messageBean.setSelf(1)
                    messageBean.time = TimeUtil.getYMdTime(System.currentTimeMillis())

                    if (messageBean.voiceLength < 1) {
                        Toast("语音过短")
                    } else {
                        messageSendListener?.sendRemoteMsg(messageBean)
                    }
                }
            }

            // A recorder error returns the bar to text input but leaves isShowVoice and the button
            // icon as they were.
            override fun onError() {
                mVoiceText!!.visibility = View.GONE
                mEditText!!.visibility = View.VISIBLE
            }
        })
        return this
    }

    /**
     * Returns true when the back press was used to close the panel; the keyboard is not reopened.
     */
    fun interceptBackPress(): Boolean {
        if (mEmotionLayout!!.isShown) {
            hideEmotionLayout(false)
            return true
        }
        return false
    }

    private fun showEmotionLayout() {
        // The height is measured before the keyboard is hidden, because afterwards it would read
        // 0. It falls back to the stored value or 818, but it is only logged, and the panel itself
        // is sized by WRAP_CONTENT.
        var softInputHeight = supportSoftInputHeight
        if (softInputHeight == 0) {
            softInputHeight = sp!!.getInt(SHARE_PREFERENCE_TAG, 818)
        }
        hideSoftInput()

        Log.e(TAG, "showEmotionLayout: ->$softInputHeight")
        mEmotionLayout!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mEmotionLayout!!.visibility = View.VISIBLE
    }

    fun hideEmotionLayout(showSoftInput: Boolean) {
        // Does nothing when the panel is not visible. Clearing both flags makes the next emoji or
        // add click take the "panel closed" branch.
        if (mEmotionLayout!!.isShown) {
            mEmotionLayout!!.visibility = View.GONE
            isShowEmotion = false
            isShowAdd = false
            if (showSoftInput) {
                showSoftInput()
            }
        }
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    internal fun lockContentHeight() {
        // Pins the content at its current pixel height with zero weight, so the keyboard and panel
        // can swap without the content resizing in between. The parent must be a LinearLayout, or
        // the cast throws.
        Log.e(TAG, "lockContentHeight: ->" + mContentView!!.height)
        val params = mContentView!!.layoutParams as LinearLayout.LayoutParams
        params.height = mContentView!!.height
        params.weight = 0.0f
    }

    /**
     * 释放被锁定的内容高度
     */
    internal fun unlockContentHeightDelayed() {
        // Restores weight 1 after 200 ms, giving the keyboard time to finish appearing or
        // disappearing.
        mEditText!!.postDelayed({ (mContentView!!.layoutParams as LinearLayout.LayoutParams).weight = 1.0f }, 200L)
    }

    private fun showSoftInput() {
        mEditText!!.requestFocus()
        // Showing the keyboard is posted so that it runs after the focus request has been
        // processed by the view.
        mEditText!!.post { mInputManager!!.showSoftInput(mEditText, 0) }
    }

    fun hideSoftInput() {
        // Uses the text field's window token, so mEditText must be bound even when another view
        // has focus.
        mInputManager!!.hideSoftInputFromWindow(mEditText!!.windowToken, 0)
    }
}
