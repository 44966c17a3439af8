/*
 * Builds one banner page: a center-cropped ImageView that loads AD_PIC through GlideUtil and opens
 * WebAty with AD_URL when tapped.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.quavaren.ajzx.Util.glide.GlideUtil
import com.quavaren.ajzx.atys.WebAty
import com.quavaren.ajzx.javabean.BannerBean
import com.ms.banner.holder.BannerViewHolder

/**
 * 首页轮播图的一页：显示广告图，有链接时点击打开网页
 */
class CustomViewHolder : BannerViewHolder<BannerBean.DataBean> {
    override fun createView(context: Context?, position: Int, data: BannerBean.DataBean?): View {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideUtil.loadBanner(data?.AD_PIC, imageView)
        // With null data or an empty AD_URL no click listener is set, so tapping the banner does
        // nothing.
        if (!data?.AD_URL.isNullOrEmpty()) {
            imageView.setOnClickListener {
                context?.startActivity(Intent(context, WebAty::class.java).apply {
                    putExtra("url", data?.AD_URL)
                })
            }
        }
        return imageView
    }
}
