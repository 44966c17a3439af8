/*
 * Shows each stored image path of a diagnosis as a thumbnail loaded from the server's showImage
 * endpoint with pic_type 5, and opens PhotoViewAty with that same URL when the row is tapped. Each
 * entry is only a path; the full URL is built here at bind time.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.PhotoViewAty
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.loadIOImage

/**
 * 诊断页面信息
 */
class IllDesMessageAdp(private val imgs: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.ill_item_img, imgs) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (item != null && helper != null) {
            helper.getView<ImageView>(R.id.itemIcon)?.also {
               it.loadIOImage(Urls.pubUrl + "pic/showImage?pic_type=5&path=${item}")
            }
        }
        helper?.itemView?.also {
            it.setOnClickListener {
                mContext.startActivity(Intent(mContext, PhotoViewAty::class.java).apply {
                    putExtra("imgUrl",Urls.pubUrl + "pic/showImage?pic_type=5&path=${item}")
                })
            }
        }
    }
}
