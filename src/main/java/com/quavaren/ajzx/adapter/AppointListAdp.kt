/*
 * Shows each health service as an icon, a name and an intro, and turns a tap into navigation
 * chosen by SERVICE_TYPE. Types 4, 5, 7 and 10 start native screens with no extras, while types 0,
 * 8, 9 and 26 open WebAty on an H5 page. Each web route passes a url and the service name as the
 * title. The adapter's mContext starts every activity.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.atys.ChooseOnlineDocAty
import com.quavaren.ajzx.atys.DiseaseManagerAty
import com.quavaren.ajzx.atys.QuickCheckAty
import com.quavaren.ajzx.atys.RemoteAskAty
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.HealthServiceGridBean
import com.quavaren.ajzx.loadNetImage

/**
 * 预约列表适配器
 */
class AppointListAdp(private val datas:ArrayList<HealthServiceGridBean.Data>):
    BaseQuickAdapter<HealthServiceGridBean.Data,BaseViewHolder>(R.layout.lo_appoint_item,datas){
    override fun convert(helper: BaseViewHolder, item: HealthServiceGridBean.Data?) {
        helper.getView<ImageView>(R.id.icon_1).loadNetImage(item?.ICON_APP)
        helper.setText(R.id.tv_1,item?.SERVICE_NAME)
        helper.setText(R.id.itemDes,item?.SERVICE_INTRO)

        // The listener is set again on every bind and replaces the one from the view's earlier
        // item, so a recycled row routes by the item it shows now.
        helper.itemView?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The when has no else branch, so a null item or an unlisted type such as 3 makes
                // the tap do nothing.
                when(item?.SERVICE_TYPE){
                    5 -> Intent(mContext,QuickCheckAty::class.java).apply { mContext.startActivity(this) }
                    10 -> Intent(mContext,DiseaseManagerAty::class.java).apply { mContext.startActivity(this) }
                    //面对面咨询
                    8 -> Intent(mContext,WebAty::class.java).apply {
                        // The url is h5Url followed by a query of the stored wUid and the target
                        // page. For example, with h5Url H and wUid abc, the extra becomes
                        // H?unionid=abc&url= followed by the faceToface value.
                        putExtra("url",Urls.h5Url+"?unionid=${SPUtil.wUid}&url=${Urls.faceToface}")
                        putExtra("title",item?.SERVICE_NAME)
                        mContext.startActivity(this)
                    }
                    9 -> Intent(mContext,WebAty::class.java).apply {
                        putExtra("url",Urls.h5Url+"?unionid=${SPUtil.wUid}&url=${Urls.scarHeal}")
                        putExtra("title",item?.SERVICE_NAME)
                        mContext.startActivity(this)
                    }
                    4 -> Intent(mContext,ChooseOnlineDocAty::class.java).apply {
                        mContext.startActivity(this)
                    }
                    //远程会诊
                    7 -> Intent(mContext,RemoteAskAty::class.java).apply {
                        mContext.startActivity(this)
                    }
                    //复查/手术
                    26 -> Intent(mContext,WebAty::class.java).apply {
                        putExtra("url",Urls.h5Url+"?unionid=${SPUtil.wUid}&url=${Urls.afterSg}")
                        putExtra("title",item?.SERVICE_NAME)
                        mContext.startActivity(this)
                    }
                    0 -> Intent(mContext,WebAty::class.java).apply {
                        putExtra("url",Urls.h5Url+"?unionid=${SPUtil.wUid}&url=${Urls.reCheck}")
                        putExtra("title",item?.SERVICE_NAME)
                        mContext.startActivity(this)
                    }
                }
            }
        })
    }
}
