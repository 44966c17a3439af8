/*
 * Fills a fixed list of three daily tasks, with the row position choosing diet, exercise or
 * meditation. Each row's button shows either the to-do style or the done style, based on the
 * completion flag given to the constructor. A flag of 0 means the task is not done and any other
 * value means it is done. The list items only set how many rows appear, and their text is never
 * shown.
 */
package com.quavaren.ajzx.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R

/**
 * iscardComplete drives the exercise row; each flag counts as done unless it is 0.
 */
class SickManagerListAdp(
    private val datas: ArrayList<String>,
    private val isDietComplete: Int,
    private val isMentalComplete: Int,
    private val iscardComplete: Int
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.fgm_today_managerlist, datas) {

    /**
     * Because helper is nullable, every call is null-safe; a null helper matches no branch and
     * binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val view = helper?.getView<TextView>(R.id.btDo)
        // Positions past 2 match no branch, so such rows keep whatever a recycled holder last
        // showed.
        when (helper?.adapterPosition) {
            0 -> {
                helper?.setText(R.id.itemName, "今日膳食")
                helper?.setImageResource(R.id.itemIcon, R.drawable.icon_19)
                helper?.setText(R.id.tvProgress, "规划每日膳食任务")
                if (isDietComplete == 0) {
                    // The to-do state uses light text on the green rounded background.
                    view?.setText("去完成")
                    view?.setTextColor(mContext.resources.getColor(R.color.dark_white))
                    view?.setBackgroundResource(R.drawable.green_125r)
                } else {
                    view?.setText("已完成")
                    view?.setTextColor(mContext.resources.getColor(R.color.text_999))
                    // The done state uses grey text and removes the background so a recycled
                    // button does not keep the green one.
                    view?.setBackground(null)
                }

            }
            1 -> {
                helper?.setText(R.id.itemName, "今日运动")
                helper?.setImageResource(R.id.itemIcon, R.drawable.icon_28)
                // The step target is fixed text and does not come from the data list.
                helper?.setText(R.id.tvProgress, "步行 8000 步")
                if (iscardComplete == 0) {
                    view?.setText("去完成")
                    view?.setBackgroundResource(R.drawable.green_125r)
                    view?.setTextColor(mContext.resources.getColor(R.color.dark_white))

                } else {
                    view?.setText("已完成")
                    view?.setTextColor(mContext.resources.getColor(R.color.text_999))
                    view?.setBackground(null)

                }
            }
            2 -> {
                helper?.setImageResource(R.id.itemIcon, R.drawable.icon_15)
                helper?.setText(R.id.itemName, "今日冥想")
                helper?.setText(R.id.tvProgress, "冥想 20 分钟")
                if (isMentalComplete == 0) {
                    view?.setText("去完成")
                    view?.setTextColor(mContext.resources.getColor(R.color.dark_white))

                } else {
                    view?.setText("已完成")
                    view?.setBackgroundResource(R.drawable.green_125r)
                    view?.setTextColor(mContext.resources.getColor(R.color.text_999))
                    view?.setBackground(null)

                }
            }
        }
    }
}
