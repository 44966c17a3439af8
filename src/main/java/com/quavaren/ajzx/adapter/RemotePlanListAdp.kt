/*
 * Each row binds one plan day: its date text, a nested vertical list of that day's plan items, a
 * status label from FOLLOWUP_STATE and an optional banner above the card. The nested list gets a
 * new RemotePlanListMultiAdp on each bind, after the old adapter is removed. The banner depends on
 * two fields: it is hidden unless the follow-up state is 0, and then timeState decides between
 * hiding it and one of two text and background pairs.
 */
package com.quavaren.ajzx.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.RemotePlanBean

class RemotePlanListAdp(private val datas: ArrayList<RemotePlanBean.Data>) :
        BaseQuickAdapter<RemotePlanBean.Data, BaseViewHolder>(R.layout.remote_plan_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: RemotePlanBean.Data?) {
        helper?.setText(R.id.itemtime, item?.PLAN_DAY)
        val planInfoView = helper?.getView<RecyclerView>(R.id.itemList)
        // Holders are recycled, so the inner list is detached first; if planInfo is null or empty,
        // nothing is attached and the row shows no items instead of the previous day's.
        planInfoView?.adapter = null
        item?.planInfo?.let { planInfo ->
            if (planInfo.isNotEmpty()) {
                // A new adapter and a vertical layout manager are made on every bind; nothing is
                // reused from an earlier bind.
                RemotePlanListMultiAdp(planInfo as ArrayList<RemotePlanBean.Data.PlanInfo>).let { adp ->
                    planInfoView?.adapter = adp
                    planInfoView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                }
            }
        }
        //0待随访   1待回复  2进行中  3已完成
        val FOLLOWUPSTATE = item?.FOLLOWUP_STATE

        helper?.let {
            // Any code outside 0 to 3, including a null item or state, gives an empty label.
            val stateStr = when (FOLLOWUPSTATE) {
                0 -> "待随访"
                1 -> "待回复"
                2 -> "进行中"
                3 -> "已完成"
                else -> ""
            }

            helper.setText(R.id.itemStatus, stateStr)
        }

        val titleText = helper?.getView<TextView>(R.id.titleText)
        // A null state also counts as not 0 here, so the banner is hidden.
        if(FOLLOWUPSTATE != 0){
            titleText?.visibility = View.GONE
        }else{
            // Values 1 and 2 set text, background and visibility together, so the banner never
            // shows with mismatched text and background; other values, including null, set nothing
            // on it.
            when(item?.timeState){
                0 ->{
                    titleText?.visibility = View.GONE
                }
                1->{
                    titleText?.let {
                        it.text = "本次随访已临近，可以上传您近期的检查报告了"
                        it.setBackgroundResource(R.mipmap.card_head_bg)
                        it.visibility = View.VISIBLE
                    }
                }
                2->{
                    titleText?.let {
                        it.text = "当前已晚于计划随访时间，请尽快上传报告~"
                        it.setBackgroundResource(R.mipmap.card_head_bg2)
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
