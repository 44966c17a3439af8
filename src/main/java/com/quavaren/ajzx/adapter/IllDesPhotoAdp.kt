/*
 * Backs a photo picker grid: data holds the chosen image paths plus a "-1" entry that renders as
 * an empty add slot, and selectsPhotos keeps the chosen Photo objects so the album can reopen with
 * them selected. Tapping the add slot opens the EasyPhotos album, whose result rebuilds both
 * lists; tapping a photo opens PhotoViewAty, and the delete button removes an entry and restores
 * the add slot. At most maxNum photos are held, and the add slot is dropped once that limit is
 * reached.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.glide.GlideEngin
import com.quavaren.ajzx.atys.PhotoViewAty

/**
 * 相册分享里面的adp
 */
class IllDesPhotoAdp(private val imgs: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.aty_remote_update_img_item, imgs) {
    val selectsPhotos = ArrayList<Photo>()
    var maxNum: Int =9
    override fun getItemCount(): Int {
        return super.getItemCount()
    }
    override fun convert(helper: BaseViewHolder, item: String) {
        val iv = helper.getView<ImageView>(R.id.itemIcon)
        val btnDelete = helper.getView<ImageView>(R.id.btDelete)
        // The "-1" sentinel shows a blank image and hides the delete button.
        if (item == "-1") {
            btnDelete.visibility = View.INVISIBLE
            iv.setImageBitmap(null)
        } else {
            Glide.with(mContext).load(item).into(iv)
            btnDelete.visibility = View.VISIBLE
        }
        btnDelete.setOnClickListener {
            // Both lists are cut at the same index, which relies on selectsPhotos being ordered
            // like the photo entries of data.
            data.removeAt(helper.adapterPosition)
            selectsPhotos.removeAt(helper.adapterPosition)
            if (itemCount == 0) {
                data.add("-1")
            } else if (itemCount < maxNum + 1) { //添加完成后，itemCount应-1判断
                if (data[itemCount - 1] != "-1") data.add("-1")
            }
            notifyDataSetChanged()
        }
        helper.itemView.setOnClickListener {
            if (item == "-1") {
                EasyPhotos.createAlbum(mContext as FragmentActivity, false, GlideEngin.ins!!)//参数说明：上下文，是否显示相机按钮，图片加载引擎
                        .setCount(maxNum) //参数说明：最大可选数
                        .setSelectedPhotos(selectsPhotos) //当前已选中的图片集合
                        .start(object : SelectCallback() {
                            override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>, isOriginal: Boolean) {
                                if (photos != null) {
                                    selectsPhotos.clear()
                                    selectsPhotos.addAll(photos)
                                }
                                data.clear()
                                data.add("-1")
                                // Paths are inserted before the sentinel so the add slot stays
                                // last.
                                data.addAll(0, paths)
                                // Selecting maxNum photos gives maxNum + 1 entries, so the
                                // trailing add slot is removed and no more can be added.
                                if ((itemCount == maxNum + 1) && (data[itemCount - 1] == "-1")) {
                                    data.removeAt(itemCount - 1)
                                }
                                notifyDataSetChanged()
                            }
                        })
            } else {
                mContext.startActivity(Intent(mContext,PhotoViewAty::class.java).apply {
                    putExtra("type",1)
                    putExtra("imgUrl",item)
                })
            }
        }
    }
}
