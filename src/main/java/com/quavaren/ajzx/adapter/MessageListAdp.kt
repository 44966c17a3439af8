/*
 * Binds chat messages of several kinds into RecyclerView rows, picking one layout per message type
 * in the init block and filling it in convert according to the row's view type. Rows the user sent
 * show a local avatar chosen from ChatAty.sex, while received rows load Constant.docHead. Voice
 * rows share the static MediaManager player: a tap stops whatever is playing and either ends there
 * or starts the tapped clip. Progress and completion callbacks update the seconds label. One
 * Handler made at construction is handed to every GifTextView text row, and the
 * illness-description row reads the asker data held in uiInfo.
 */
package com.quavaren.ajzx.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.ChatAty
import com.quavaren.ajzx.atys.PhotoViewAty
import com.quavaren.ajzx.customviews.GifTextView
import com.quavaren.ajzx.customviews.Record.MediaManager
import com.quavaren.ajzx.javabean.ChatUiBean
import com.quavaren.ajzx.javabean.MessageBean
import com.quavaren.ajzx.loadIOHead
import com.quavaren.ajzx.loadIOImage
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.logIt

/**
 * datas is handed to the base adapter, and convert measures the list through the base class's data
 * property.
 */
class MessageListAdp(private val datas: ArrayList<MessageBean>) : BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder>(datas) {
    /**
     * Asker profile shown only by the IllFile row; while it is null, that row's name, sex,
     * description, time and image fields are not written at all.
     */
    var uiInfo: ChatUiBean.Data.AskerInfo? = null
    init {
        // Each type constant is tied to one row layout here, and convert matches
        // helper.itemViewType against these same constants.
        addItemType(MessageBean.SendText, R.layout.msg_sendtext)
        addItemType(MessageBean.SendIMG, R.layout.msg_sendimg)
        addItemType(MessageBean.SendVoice, R.layout.msg_sendvoice)

        addItemType(MessageBean.RecText, R.layout.msg_gettext)
        addItemType(MessageBean.RecIMG, R.layout.msg_getimg)
        addItemType(MessageBean.RecVoice, R.layout.msg_getvoice)

        addItemType(MessageBean.IllFile, R.layout.msg_illdes)
        addItemType(MessageBean.FREE_TIMES, R.layout.msg_free_tims)
        addItemType(MessageBean.REFUSE, R.layout.msg_refuse)




    }

    private lateinit var handler: Handler

    /**
     * Handler() with no arguments binds to the calling thread's Looper, so the adapter has to be
     * built on a thread that has one, normally the main thread.
     */
    init {
        handler = Handler()
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageBean?) {
        val ivHead = helper.getView<ImageView>(R.id.itemHeaderImg)
        // tagRead only exists in some layouts; getView yields null for the others, which the check
        // below skips.
        val pr = helper.getView<View>(R.id.tagRead)
        if (pr != null) {
            // The read tag is shown only on the last row, and only when that row is a sent type:
            // with 10 items, a sent text at position 9 shows it, while position 8 or a received
            // message hides it.
            if (helper.adapterPosition == data.size - 1 && (item?.messageType == MessageBean.SendText ||
                            item?.messageType == MessageBean.SendIMG || item?.messageType == MessageBean.SendVoice))
                pr.visibility = View.VISIBLE
            else pr.visibility = View.GONE
        }
        // The safe call lets layouts without a tvTime view pass untouched.
        helper.getView<TextView>(R.id.tvTime)?.apply { text = item?.time }
        val it = helper.itemViewType
        when {
            it == MessageBean.FREE_TIMES -> {
                helper.setText(R.id.tvTimes, item?.content)

            }
            it == MessageBean.IllFile -> {
                // Only sex == 1 picks the male icon; any other value, 0 included, falls to the
                // female icon.
                helper.setImageResource(R.id.itemHeaderImg,if (ChatAty.sex == 1) R.mipmap.icon2_man else  R.mipmap.icon2_women)
                uiInfo?.apply {
                    helper.setText(R.id.desName, REAL_NAME)
                    // A null SEX, or any value other than 1, is shown as the female label.
                    helper.setText(R.id.desSex, if (SEX != null && SEX == 1) "男" else "女")

                    helper.setText(R.id.desP, DZSZZXSZZQ)
                    helper.setText(R.id.desC, DZSQZZZM)
                    helper.setText(R.id.desIl, item?.content)
                    helper.setText(R.id.desTime, item?.time)
                    // imgs is a comma-joined list: "a.jpg,b.jpg" splits into two entries, laid out
                    // three per row by the grid below.
                    val imgs: List<String>? = this@apply.imgs?.split(",")
                    imgs?.let {
                        // A fresh image adapter is built on every bind, replacing whatever the
                        // recycled RecyclerView held.
                        val imgAdapter = IllDesMessageAdp(it)
                        helper.getView<RecyclerView>(R.id.imgList).apply {
                            adapter = imgAdapter
                            layoutManager = GridLayoutManager(mContext, 3)
                        }

                    }
                }
            }
            it == MessageBean.SendText -> {
                helper.setImageResource(R.id.itemHeaderImg,if (ChatAty.sex == 1) R.mipmap.icon2_man else  R.mipmap.icon2_women)
                val text = helper.getView<GifTextView>(R.id.itemContent)
                // Content is parsed as HTML, so tags in the message become spans before
                // GifTextView draws them.
                val sp = Html.fromHtml(item?.content)
                text.setSpanText(handler, sp, true)


            }
            it == MessageBean.RecText -> {

                loadIOHead(ivHead, Constant.docHead)
                val text = helper.getView<GifTextView>(R.id.itemContent)
                val sp = Html.fromHtml(item?.content)
                text.setSpanText(handler, sp, true)

            }
            it == MessageBean.SendIMG -> {
                helper.setImageResource(R.id.itemHeaderImg,if (ChatAty.sex == 1) R.mipmap.icon2_man else  R.mipmap.icon2_women)
                val progressTv = helper.getView<TextView>(R.id.itemProgress)
                helper.getView<View>(R.id.loPro)
                // The progress label is hidden only at exactly 100; at 42, say, it stays visible
                // and reads "42".
                if(item?.upProgress == 100){
                    progressTv.visibility = View.GONE
                }else{
                    progressTv.visibility = View.VISIBLE
                    progressTv.text = "${item?.upProgress}"
                }
                val iv = helper.getView<ImageView>(R.id.itemImg)
                item?.apply {
                    if (url != null) {
                        // URLs containing "http" go to loadIOImage, and every other value goes to
                        // loadNetImage.
                        if (url!!.contains("http"))
                            loadIOImage(iv, url!!)
                        else iv?.loadNetImage(url!!)
                    }
                }
                // The click listener is set again on each bind, so a recycled row opens the
                // current item's url, passed as the "imgUrl" extra.
                helper.itemView.setOnClickListener {
                    val intent = Intent(mContext, PhotoViewAty::class.java)
                    intent.putExtra("imgUrl", item?.url)
                    mContext.startActivity(intent)
                }
            }
            it == MessageBean.RecIMG -> {
                loadIOHead(ivHead, Constant.docHead)

                helper.setImageResource(R.id.itemHeaderImg,if (ChatAty.sex == 1) R.mipmap.icon2_man else  R.mipmap.icon2_women)
                helper.getView<TextView>(R.id.itemProgress)
                helper.getView<View>(R.id.loPro)

                val iv = helper.getView<ImageView>(R.id.itemImg)
                item?.apply {
                    if (url != null) {
                        if (url!!.contains("http"))
                            loadIOImage(iv, url!!)
                        else iv?.loadNetImage(url!!)
                    }
                }
                helper.itemView.setOnClickListener {
                    val intent = Intent(mContext, PhotoViewAty::class.java)
                    intent.putExtra("imgUrl", item?.url)
                    mContext.startActivity(intent)
                }

            }
            it == MessageBean.RecVoice -> {
                loadIOHead(ivHead, Constant.docHead)

                helper.setText(R.id.itemSec, item?.voiceLength?.toString())
                val voiceContent = helper.getView<ImageView>(R.id.itemVoiceImg)
                logIt(item?.url.toString())
                helper.itemView.setOnClickListener {

                    // Tapping acts as a toggle: if a clip is playing it is released and its label
                    // reset, and when that clip is this row's url the row shows its still icon and
                    // stops. A different clip is stopped and this one then starts.
                    if (MediaManager.getmMediaPlayer() != null && MediaManager.getmMediaPlayer().isPlaying) {
                        MediaManager.release()
                        helper.setText(R.id.itemSec, item?.voiceLength?.toString())
                        if (MediaManager.getUrl().equals(item?.url)) {
                            voiceContent.setImageResource(R.mipmap.icon_voice_left3)
                            return@setOnClickListener
                        }
                    }

                    voiceContent.setImageResource(R.drawable.voice_left)
                    // The cast needs R.drawable.voice_left to be an animation-list drawable; any
                    // other drawable type throws here.
                    val drawable = voiceContent.drawable as AnimationDrawable
                    drawable.start()

                    // On completion, the timer is cleared, the label is put back to the full
                    // length and the animation is replaced by the still icon.
                    MediaManager.playSound(item?.url, MediaPlayer.OnCompletionListener {
                        MediaManager.clearTimer()
                        val handler = helper.getView<TextView>(R.id.itemSec)

                        // Posting through the view runs the label change on the UI thread's queue,
                        // whichever thread the callback came in on.
                        handler.post { //切换播放ui
                            helper.setText(R.id.itemSec, item?.voiceLength.toString())

                        }

                        voiceContent.setImageResource(R.mipmap.icon_voice_left3)
                    }, object : MediaManager.PlayCallBack {
                        // Each progress value p replaces the seconds label, so it counts as
                        // playback runs, e.g. "3" then "4".
                        override fun onPro(p: Int) {
                            val handler = helper.getView<TextView>(R.id.itemSec)
                            handler.post { //切换播放ui
                                helper.setText(R.id.itemSec, "$p")
                            }
                        }
                    })
                }
            }
            it == MessageBean.SendVoice -> {
                helper.setImageResource(R.id.itemHeaderImg,if (ChatAty.sex == 1) R.mipmap.icon2_man else  R.mipmap.icon2_women)

                // Unlike the image row, the sending marker is only shown or hidden and carries no
                // number; it stays visible for any upProgress other than 100.
                val progressTv = helper.getView<View>(R.id.tagSending)
                if(item?.upProgress == 100){
                    progressTv.visibility = View.GONE
                }else{
                    progressTv.visibility = View.VISIBLE
                }
                helper.setText(R.id.itemSec, item?.voiceLength?.toString())
                val voiceContent = helper.getView<ImageView>(R.id.itemVoiceImg)
                logIt(item?.url.toString())
                helper.itemView.setOnClickListener {

                    if (MediaManager.getmMediaPlayer() != null && MediaManager.getmMediaPlayer().isPlaying) {
                        MediaManager.release()
                        helper.setText(R.id.itemSec, item?.voiceLength?.toString())
                        // Matching url means the tap only stopped this row's own clip, so the row
                        // shows the right-facing still icon and no new playback starts.
                        if (MediaManager.getUrl().equals(item?.url)) {
                            voiceContent.setImageResource(R.mipmap.icon_voice_right3)
                            return@setOnClickListener
                        }

                    }


                    // Sent voice rows use the right-facing animation and icons, and received rows
                    // use the left-facing ones.
                    voiceContent.setImageResource(R.drawable.voice_right)
                    val drawable = voiceContent.drawable as AnimationDrawable
                    drawable.start()
                    MediaManager.playSound(item?.url, MediaPlayer.OnCompletionListener {
                        MediaManager.clearTimer()
                        val handler = helper.getView<TextView>(R.id.itemSec)

                        handler.post { //切换播放ui
                            helper.setText(R.id.itemSec, "${item?.voiceLength}")

                        }

                        voiceContent.setImageResource(R.mipmap.icon_voice_right3)
                    }, object : MediaManager.PlayCallBack {
                        override fun onPro(p: Int) {
                            val handler = helper.getView<TextView>(R.id.itemSec)
                            handler.post { //切换播放ui
                                helper.setText(R.id.itemSec, "$p")
                            }
                        }
                    })

                }
            }
            it == MessageBean.REFUSE -> {
                // The refusal reason from content is quoted inside a fixed sentence telling the
                // user the fee will be returned within three working days.
                helper.setText(R.id.tvRefuse, "医生因为\"${item?.content}\"结束回答,将在3个工作日内返还支付费用到您的支付账户")
            }

        }

    }


}
