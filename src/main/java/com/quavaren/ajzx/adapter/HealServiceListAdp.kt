/*
 * Lays out medical-service cards in a two-column grid. Margins are mirrored by column, each card
 * shows its name and icon, and a times-done count is shown for every service except the
 * post-operative assessment. That one gets a local icon and no count.
 */
package com.quavaren.ajzx.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager
import android.widget.ImageView

import com.bigman.wmzx.customcardview.library.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.javabean.HealthServiceListBean
import com.quavaren.ajzx.loadNetImage

/**
 * 医疗服务adp
 */

class HealServiceListAdp(private val datas: ArrayList<HealthServiceListBean.Data>) :
    BaseQuickAdapter<HealthServiceListBean.Data, BaseViewHolder>(R.layout.aty_healservice_listitem, datas) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HealthServiceListBean.Data?) {

        // The item root must be a CardView inside a GridLayoutManager, otherwise these casts
        // throw.
        val cardView = helper.itemView as CardView
        val layoutParams = cardView.layoutParams as GridLayoutManager.LayoutParams

        // Even positions get 13dp left and 8dp right, odd positions the reverse; both get 20dp
        // bottom and no top. For example, position 4 gets 13dp/8dp.
        when (helper.adapterPosition % 2) {
            0 -> layoutParams.setMargins(Utils.dp2px(mContext, 13F), 0, Utils.dp2px(mContext, 8F), Utils.dp2px(mContext, 20F))
            1 -> layoutParams.setMargins(Utils.dp2px(mContext, 8F), 0, Utils.dp2px(mContext, 13F), Utils.dp2px(mContext, 20F))
        }
        // A missing Num is shown as 0, giving a "done 0 times" label.
        helper.setText(R.id.itemTimes, "已做" + (item?.Num ?: 0) + "次")
        // The margins are assigned back so the changed layout params take effect.
        cardView.layoutParams = layoutParams


        helper.setText(R.id.itemName, item?.SERVICE_NAME)//服务名字

        val view = helper.getView<ImageView>(R.id.itemIcon)
        loadNetImage(view, item?.ICON_APP)

        helper.setGone(R.id.itemTimes, true)
        // equals on the nullable name is false when SERVICE_NAME is null, so those rows keep the
        // count and the loaded icon.
        if (item?.SERVICE_NAME.equals("术后评测")) {
            helper.getView<ImageView>(R.id.itemIcon).setImageResource(R.mipmap.icon2_after)
            helper.setGone(R.id.itemTimes, false)
        }
    }
}
