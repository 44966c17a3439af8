/*
 * Shows the attachment images of a remote detail. Each cell loads its picture from the showImage
 * path and, when tapped, opens PhotoViewAty with the same URL in the "imgUrl" extra.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.PhotoViewAty
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.RemoteDetailBean
import com.quavaren.ajzx.loadIOImage

class RemoteDetalImgAdp(private val datas:ArrayList<RemoteDetailBean.Data.ImgListBean>):BaseQuickAdapter<RemoteDetailBean.Data.ImgListBean, BaseViewHolder>(R.layout.remote_reply_img_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: RemoteDetailBean.Data.ImgListBean?) {
        val icon = helper?.getView<ImageView>(R.id.itemIcon)
        // The URL is Urls.pubUrl followed by a query built from ATT_TYPE and ATT_NAME; for
        // example, type 2 and name a.jpg give pubUrl + "pic/showImage?pic_type=2&path=a.jpg".
        icon?.let { loadIOImage(it, Urls.pubUrl+"pic/showImage?pic_type=${item?.ATT_TYPE}&path=${item?.ATT_NAME}") }

        // The listener is replaced on each bind, so a recycled cell opens the image of the item it
        // currently shows.
        helper?.itemView?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(mContext, PhotoViewAty::class.java)
                intent.putExtra("imgUrl", Urls.pubUrl+"pic/showImage?pic_type=${item?.ATT_TYPE}&path=${item?.ATT_NAME}")
                mContext.startActivity(intent)
            }
        })

    }
}
