/*
 * Shows a list of remote-consultation chat messages, choosing one row layout for each message type
 * and filling it per row. The init block links every RemoteMessageBean type constant to a layout,
 * and several types share the hint layout. convert then runs for each bound row. It first decides
 * whether to show a time header by comparing the row with the item just before it, so the list
 * must be in time order. It then loads the avatar from the chat screen's static head fields and
 * fills the fields for that row's type. Voice rows all share the static MediaManager player.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.atys.PhotoViewAty
import com.quavaren.ajzx.atys.PhotoViewMultiAty
import com.quavaren.ajzx.atys.RemoteManagerChooseDocAty
import com.quavaren.ajzx.atys.RemtoechatAty
import com.quavaren.ajzx.customviews.Record.MediaManager
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.RemoteMessageBean
import com.quavaren.ajzx.loadIOImage
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder
import java.io.Serializable

/**
 * The same datas list reaches the base adapter, so changes made through it show up in the base
 * class's data list.
 */
class RemoteMessageListAdp(private val datas: ArrayList<RemoteMessageBean>) : BaseMultiItemQuickAdapter<RemoteMessageBean, BaseViewHolder>(datas) {
    private var handler: Handler? = null
    init {
        // Types registered here must match the itemType each RemoteMessageBean reports. OVER and
        // REMIND share one layout, and SENDFAIL, HINT, TIMEOUT and CONTINUE share msg_hint_remote.
        addItemType(RemoteMessageBean.SendText, R.layout.remotemsg_sendtext)
        addItemType(RemoteMessageBean.SendIMG, R.layout.remotemsg_sendimg)
        addItemType(RemoteMessageBean.RecText, R.layout.remotemsg_rectext)
        addItemType(RemoteMessageBean.RecIMG, R.layout.remotemsg_recimg)
        addItemType(RemoteMessageBean.RecVoice, R.layout.remotemsg_recvoice)
        addItemType(RemoteMessageBean.IllFile, R.layout.remotemsg_send_report)
        addItemType(RemoteMessageBean.FREE_TIMES, R.layout.msg_free_tims_remote)
        addItemType(RemoteMessageBean.CHANGE, R.layout.msg_remote_change_doc)
        addItemType(RemoteMessageBean.SENDFAIL, R.layout.msg_hint_remote)
        addItemType(RemoteMessageBean.REFUSE, R.layout.msg_refuse)
        addItemType(RemoteMessageBean.HINT, R.layout.msg_hint_remote)
        addItemType(RemoteMessageBean.TIMEOUT, R.layout.msg_hint_remote)
        addItemType(RemoteMessageBean.REMIND, R.layout.msg_remote_remind_doc)
        addItemType(RemoteMessageBean.OVER,R.layout.msg_remote_remind_doc)
        addItemType(RemoteMessageBean.CONTINUE,R.layout.msg_hint_remote)
        addItemType(RemoteMessageBean.CONFIRM,R.layout.remotemsg_confimremote)
        handler = Handler()
    }

    /**
     * Binds one row: time header, then avatar, then the fields for the row's type. A null item
     * still reaches the type branch, where every read goes through a null-safe call.
     */
    override fun convert(helper: BaseViewHolder, item: RemoteMessageBean?) {
        // Declared nullable because not every layout holds itemTime, so the null-safe calls let
        // rows without it skip the header.
        val timeView: TextView? = helper.getView(R.id.itemTime)
        timeView?.text = item?.time

        // The time is read from data at the adapter position rather than from item, because the
        // previous row must come from that same list.
        val time = TimeUtil.timeStrTo10Stamp(data[helper.adapterPosition].time, "yyyy-MM-dd HH:mm:ss")
        var preTime :Long = 0
        // At position 0, preTime stays 0, so the first row's whole stamp is compared and it is not
        // measured against any earlier message.
        if (helper.adapterPosition > 0) {
            preTime = TimeUtil.timeStrTo10Stamp(data[helper.adapterPosition - 1].time, "yyyy-MM-dd HH:mm:ss")
        }

        //计算是否显示时间
        //求时差
        val timePass = (time - preTime)/1000
        // The stamp difference is divided by 1000 and must exceed 300 (60 * 5) for the header to
        // show. A quotient of exactly 300 hides it.
        if (timePass > 60L * 5) {
            timeView?.visibility = View.VISIBLE
        } else {
            timeView?.visibility = View.GONE
        }

        //照片
        val avatar = helper.getView<ImageView>(R.id.itemHead)
        // Layouts without itemHead skip this. A row with isSelf == 1 gets the patient head, and
        // any other row, including a null item, gets the doctor head with Urls.head in front.
        if (avatar != null){
            if (item != null && item.isSelf == 1){
                avatar.loadNetImage(RemtoechatAty.patientHead)
            }else{
                avatar.loadIOImage(Urls.head+RemtoechatAty.docHead)
            }
        }


        when(helper.itemViewType){
            RemoteMessageBean.OVER->{
                helper.setText(R.id.itemContent,"本次随访已完成")
            }
            RemoteMessageBean.REMIND->{

            }
            RemoteMessageBean.CONTINUE->{

            }
            RemoteMessageBean.CHANGE->{
                // Opens the doctor chooser with the "isc" extra set to true.
                helper.getView<View>(R.id.tvTimes).setOnClickListener {
                    val intent = Intent(mContext, RemoteManagerChooseDocAty::class.java)
                    intent.putExtra("isc",true)
                    mContext.startActivity(intent)
                }
            }
            RemoteMessageBean.CONFIRM->{
                val listView = helper.getView<RecyclerView>(R.id.myListView)
                // This local data hides the adapter's data property inside this branch.
                val data = item?.plans
                if (data != null){
                    // A new nested adapter and layout manager are made on every bind. When plans
                    // is null, the recycled row keeps whatever adapter it had before.
                    val adp = RemotePlanListMultiAdp(data)
                    listView.adapter = adp
                    listView.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
                }
            }
            RemoteMessageBean.FREE_TIMES->{
                helper.getView<View>(R.id.vQuestion).setOnClickListener {
                    // The dialog has a single confirm button, and its click only dismisses the
                    // dialog.
                    MyDialogBuilder(mContext)
                            .setTitle("咨询机会？")
                            .setDes("医生每次回复消息（直至下次您主动发消息之前），都视为一次回复，当您的咨询机会用尽后，医生会根据您的情况确认是否需要继续沟通")
                            .setNames(arrayOf("确定"))
                            .setColors(*arrayOf(Color.parseColor("#aaaaaa"),mContext.resources.getColor(R.color.textgreen)))
                            .setClicks(arrayOf(object : MyDialog.OnButtonClick{
                                override fun click(myDialog: MyDialog) {
                                    myDialog.dismiss()
                                }
                            })).getDialog().run { this?.showIt() }
                }
                // content must hold an integer string: "3" shows as "3次", a non-numeric value
                // throws NumberFormatException, and a null content shows "null次".
                helper.setText(R.id.tvTimes,"${item?.content?.toInt()}次")
            }
            RemoteMessageBean.TIMEOUT->{
                // toString on a null content gives the text "null", not an empty field.
                helper.setText(R.id.itemContent,item?.content.toString())
            }
            RemoteMessageBean.REFUSE->{
            }
            RemoteMessageBean.HINT->{
                helper.setText(R.id.itemContent,item?.content.toString())
            }
            RemoteMessageBean.SENDFAIL->{
                helper.setText(R.id.itemContent,"发送失败，原因:${item?.content}")
            }
            RemoteMessageBean.RecIMG->{
                // Tapping the image opens the full-screen viewer with the same url that was loaded
                // into the thumbnail.
                helper.getView<ImageView>(R.id.itemImg).loadNetImage(item?.url)
                helper.getView<View>(R.id.itemImg).setOnClickListener {
                    val intent = Intent(mContext, PhotoViewAty::class.java)
                    intent.putExtra("imgUrl",item?.url)
                    mContext.startActivity(intent)
                }
            }
            RemoteMessageBean.RecText->{

                // Sets the header text again. Visibility was already decided above.
                helper.setText(R.id.itemTime,item?.time)
                helper.setText(R.id.itemContent,item?.content)
            }
            RemoteMessageBean.RecVoice->{
                helper.setText(R.id.itemSec,item?.voiceLength?.toString())
                val voiceImg = helper.getView<ImageView>(R.id.itemVoiceImg)
                // Tapping toggles playback. If audio is playing, the player is released and the
                // length text is restored. If the url is the one that was playing, the row stops
                // there. Any other url goes on to play this clip, so only one clip plays at a
                // time.
                helper.itemView.setOnClickListener {
                    //停止其他音频播放
                    if (MediaManager.getmMediaPlayer() != null && MediaManager.getmMediaPlayer().isPlaying){
                        MediaManager.release()
                        helper.setText(R.id.itemSec,item?.voiceLength?.toString())
                        if (MediaManager.getUrl() == item?.url){//若的是上次播放的 则直接停止
                            voiceImg.setImageResource(R.mipmap.icon_voice_right3)
                            return@setOnClickListener
                        }
                    }
                    // The cast needs R.drawable.voice_right to resolve to an AnimationDrawable.
                    voiceImg.setImageResource(R.drawable.voice_right)
                    (voiceImg.drawable as AnimationDrawable).start()
                    // The completion listener resets the text and icon, and onPro writes each
                    // progress value into itemSec.
                    MediaManager.playSound(item?.url, MediaPlayer.OnCompletionListener {
                        MediaManager.clearTimer()
                        // post runs the text change on the view's UI thread.
                        helper.getView<TextView>(R.id.itemSec).post(object :Runnable{
                            override fun run() {
                                helper.setText(R.id.itemSec,"${item?.voiceLength.toString()}")
                            }
                        })
                        voiceImg.setImageResource(R.mipmap.icon_voice_right3)
                    },object :MediaManager.PlayCallBack{
                        override fun onPro(pro: Int) {
                            // The reported progress value replaces the length text while the clip
                            // plays.
                            helper.getView<TextView>(R.id.itemSec).post(object :Runnable{
                                override fun run() {

                                    helper.setText(R.id.itemSec,"$pro")
                                }
                            })
                        }
                    })
                }
            }
            RemoteMessageBean.IllFile->{

                val imageView = helper.getView<ImageView>(R.id.itemPic)
                // The first picture shows as the thumbnail, and the tap hands the whole allPic
                // list to the multi-image viewer.
                imageView.loadNetImage(item?.showPic)
                helper.setText(R.id.itemTitle,item?.content)
                helper.setText(R.id.reportTime,"检查时间："+item?.reportTime)

                helper.setText(R.id.itemTime,item?.time)
                helper.itemView.setOnClickListener {
                    val intent = Intent(mContext, PhotoViewMultiAty::class.java)
                    // allPic must be Serializable or null, or this cast throws ClassCastException.
                    intent.putExtra("imgs",item?.allPic as Serializable?)
                    mContext.startActivity(intent)
                }
            }
            RemoteMessageBean.SendText->{

                helper.setText(R.id.itemTime,item?.time)
                helper.setText(R.id.itemContent,item?.content)
            }
            RemoteMessageBean.SendIMG->{
                val itemImage = helper.getView<ImageView>(R.id.itemImg)
                itemImage.loadNetImage(item?.url)
                val loadingTag = helper.getView<View>(R.id.loadingTag)
                // The spinner starts on every bind, whatever the upload progress is.
                // LinearInterpolator keeps its rotation at a steady speed.
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_tag_rote)
                val lin = LinearInterpolator()//设置动画匀速运动
                animation.interpolator = lin
                loadingTag.startAnimation(animation)
                val loShadow = helper.getView<View>(R.id.loShadow)
                val upProgress = item?.upProgress
                // upProgress below 100 shows the overlay with a percentage, for example 42 becomes
                // "42%". At 100 or more the overlay is hidden.
                if (upProgress != null){
                    if (upProgress < 100){
                        loShadow.visibility = View.VISIBLE
                        helper.setText(R.id.progress,"$upProgress%")
                    }else{
                        loShadow.visibility = View.GONE
                    }
                }else{
                    // Every SendIMG item must carry upProgress, and binding one without it throws.
                    throw NullPointerException()
                }
            }
        }



    }
}
