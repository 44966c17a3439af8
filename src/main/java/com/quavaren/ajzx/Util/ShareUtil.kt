package com.quavaren.ajzx.Util

import android.app.Activity
import android.graphics.Bitmap
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/**
 * Shares a bitmap through the Umeng share board, but only after SystemUtil reports WeChat as
 * installed; otherwise a toast is shown and no board opens.
 */
object ShareUtil {
    fun shareIMG(activity: Activity, bit: Bitmap, share_media: SHARE_MEDIA) {
        if (!SystemUtil.isWeixinAvilible(activity)) {
            Toast("请先安装微信")
            return
        }
        val image = UMImage(activity, bit)
        // The board offers only WEIXIN and WEIXIN_CIRCLE, and the real share is built in the click
        // callback for whichever platform the user picks, carrying the image together with fixed
        // text.
        ShareAction(activity)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .setShareboardclickCallback { snsPlatform, share_media ->
                ShareAction(activity).withMedia(image)
                    .withText("i甲专线")
                    .setPlatform(share_media)
                    .setCallback(object : UMShareListener {
                        // Success and cancel are ignored; only start and error are logged.
                        override fun onResult(share_media: SHARE_MEDIA) {
                        }

                        override fun onCancel(share_media: SHARE_MEDIA) {
                        }

                        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                            logIt("分享失败" + throwable)
                        }

                        override fun onStart(share_media: SHARE_MEDIA) {
                            logIt("分享开始")
                        }

                    }).share()
            }.open()
    }


}
