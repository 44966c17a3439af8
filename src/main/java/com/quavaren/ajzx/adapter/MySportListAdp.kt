/*
 * Binds each sport item row: title text, a description passed through ImageTextUtil, and an
 * embedded MyPlayer video. When the row has a video URL, the player is shown, wired for
 * fullscreen, given a cover image and built through GSYVideoHelper for this row's position;
 * otherwise it is hidden.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.ImageTextUtil
import com.quavaren.ajzx.customviews.MyPlayer
import com.quavaren.ajzx.javabean.MotionBean
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper

class MySportListAdp(private val datas: ArrayList<MotionBean.Data.Motionlist>) : BaseQuickAdapter<MotionBean.Data.Motionlist, BaseViewHolder>(R.layout.fgm_sport_item,datas){
    companion object {
        var TAG: String="111"
    }
    override fun convert(helper: BaseViewHolder, item: MotionBean.Data.Motionlist?) {
        var tv: TextView =helper.getView(R.id.itemContent)
        helper.setText(R.id.itemTitle,item?.COLUMN_NAME)
        // A null DEMO is passed as an empty string, so the helper always receives non-null text.
        ImageTextUtil.setImageText(tv,item?.DEMO?:"")
        val player:MyPlayer=helper.getView(R.id.vp)
        item?.VIDEOURL?.let {
            player.visibility=View.VISIBLE
            // Set on every bind, so a recycled view's earlier listener is replaced rather than
            // kept.
            player.fullscreenButton.setOnClickListener {
                //调用全屏的
                player.startWindowFullscreen(mContext,false,true)
            }
            player.backButton.visibility= View.GONE
            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageResource(R.mipmap.player_bg)

            // The adapter position is passed as the play position, tying the built player to this
            // row.
            GSYVideoHelper.GSYVideoHelperBuilder()
                .setUrl(it)
                .setThumbImageView(imageView) //增加封面
                .setAutoFullWithSize(true)
                .setPlayPosition(helper.adapterPosition)
                .build(player)
            // Tapping the cover image forwards the tap to the player's start button.
            imageView.setOnClickListener { v -> player?.startButton?.performClick() }
        }
        // A null or empty URL is matched here, so a recycled view never keeps the player
        // visible for a row without a video.
        if (item?.VIDEOURL.isNullOrEmpty()) {
            player.visibility= View.GONE
        }

    }

}
