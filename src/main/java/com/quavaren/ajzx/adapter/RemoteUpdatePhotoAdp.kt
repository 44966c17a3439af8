/*
 * Shows a grid of report images and handles the remote upload and delete of each one, with a "-1"
 * item as the add tile that opens the album picker. Three lists run in parallel by position: data
 * holds the shown paths, urls holds what the server returned, and upedPaths holds local paths
 * already uploaded. Each upload success prepends to all three lists at index 0, so an image keeps
 * the same index in each. selectsPhotos is handed back to the album so earlier picks start out
 * selected.
 */
package com.quavaren.ajzx.adapter

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.mymvp.okrx.BaseBean
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.glide.GlideEngin
import com.quavaren.ajzx.atys.PhotoViewAty
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.NameBean
import com.lzy.okgo.model.Response
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * imgs is the adapter's own data list, so data and imgs are the same list; urls must match it
 * index for index because deleting an image looks up urls by position.
 */
class RemoteUpdatePhotoAdp(
    private val imgs: ArrayList<String>,
    private val urls: ArrayList<String>,
    private var name: NameBean
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.aty_remote_update_img_item, imgs) {

    /**
     * Album preselection, rebuilt from scratch on each album result.
     */
    val selectsPhotos = ArrayList<Photo>()

    /**
     * The add tile is kept only while the list holds fewer than maxNum + 1 items.
     */
    var maxNum = 9

    /**
     * Uploaded local paths, checked so a path picked again is not uploaded again.
     */
    val upedPaths = ArrayList<String>()

    override fun convert(helper: BaseViewHolder, item: String) {
        val view = helper.getView<ImageView>(R.id.itemIcon)
        val view1 = helper.getView<ImageView>(R.id.btDelete)
        // For the add tile the delete button is hidden and the image is cleared, because recycled
        // holders may still show an earlier bitmap.
        if (item == "-1") {
            view1.visibility = View.INVISIBLE
            view.setImageBitmap(null)

        } else {
            Glide.with(mContext).load(item).into(view)
            view1.visibility = View.VISIBLE
        }
        // Removes the same position from data, urls and upedPaths, after asking the server to
        // delete the matching urls entry.
        view1.setOnClickListener {
            Apis.delete(mContext, urls[helper.adapterPosition])
            data.removeAt(helper.adapterPosition)
            urls.removeAt(helper.adapterPosition)
            selectsPhotos.removeAll { it.path == item }
            upedPaths.removeAt(helper.adapterPosition)
            // Puts the add tile back at the end when it is missing; for example, with maxNum 9 and
            // nine images and no tile, deleting one leaves 8 items, and 8 < 10 with a last item
            // that is not "-1", so "-1" is appended.
            if (itemCount == 0) {
                data.add("-1")
            } else if (itemCount < maxNum + 1 && data[itemCount - 1] != "-1") {
                data.add("-1")
            }

            notifyDataSetChanged()
        }
        helper.itemView.setOnClickListener {
            if (item == "-1") {
                // Opens the album with at most maxNum picks and the current selection already
                // ticked; GlideEngin.ins!! throws if it is null.
                EasyPhotos.createAlbum(mContext as FragmentActivity, false, GlideEngin.ins!!)
                    .setCount(maxNum)
                    .setSelectedPhotos(selectsPhotos)
                    .start(object : SelectCallback() {
                        override fun onResult(
                            photos: java.util.ArrayList<Photo>?,
                            paths: java.util.ArrayList<String>, isOriginal: Boolean
                        ) {
                            // A null photos list leaves the earlier selection as it was.
                            photos?.let {

                                selectsPhotos.clear()
                                for (photo in photos) {
                                    // Inserting at 0 stores the photos in reverse of the returned
                                    // order.
                                    selectsPhotos.add(0, photo)
                                }
                            }

                            ///add new item

                            val newItems = ArrayList<String>()

                            // Only paths not yet uploaded are compressed and uploaded.
                            for (path in paths) {
                                if (!upedPaths.contains(path)) {
                                    newItems.add(path)
                                }
                            }
                            for (path in newItems) {

                                //call compress module
                                Luban.with(mContext)
                                    .load(path)
                                    .setCompressListener(object : OnCompressListener {
                                        // Luban may call back off the main thread, so the upload
                                        // and list changes run on the UI thread; file!! throws if
                                        // Luban passes null.
                                        override fun onSuccess(file: File?) {
                                            (mContext as Activity).runOnUiThread {
                                                Apis.remoteUpload(mContext, file!!, 2)
                                                    ?.subscribe(
                                                        object : MyAction<Response<BaseBean>>(
                                                            mContext, true
                                                        ) {
                                                            override fun httpSuccess(t: Response<BaseBean>) {
                                                                super.httpSuccess(t)
                                                                data.add(0, path)
                                                                // The server's data value as a string, or "" when it
                                                                // is null, is what the delete button later sends.
                                                                urls.add(0, t.body().data?.toString() ?: "")
                                                                upedPaths.add(0, path)
                                                                notifyDataSetChanged()
                                                            }
                                                        }
                                                    )
                                            }
                                        }

                                        // Compression start and errors are ignored, so a failed
                                        // compression adds nothing to the lists.
                                        override fun onStart() {
                                        }

                                        override fun onError(e: Throwable?) {
                                        }

                                    })
                            }


                            // Uploads each unuploaded original file too, with an upload type
                            // chosen from name.name; any name not in the list falls back to type
                            // 2.
                            for (path in paths) {

                                if (!upedPaths.contains(path)) {
                                    //上传照片
                                    Apis.remoteUpload(
                                        mContext,
                                        File(path),
                                        when (name.name) {
                                            "甲功" -> 2
                                            "核磁共振" -> 5
                                            "彩超" -> 1
                                            "穿刺" -> 3
                                            "CT" -> 4
                                            "其他" -> 6
                                            else -> 2
                                        }
                                    )

                                        ?.subscribe(object : MyAction<Response<BaseBean>>(mContext, true) {
                                            override fun httpSuccess(t: Response<BaseBean>) {
                                                super.httpSuccess(t)
                                                data.add(0, path)
                                                urls.add(0, t.body().data?.toString() ?: "")
                                                upedPaths.add(0, path)
                                                // Drops the add tile once the list is full; for
                                                // example, with maxNum 9, nine images plus the tile
                                                // make 10 items, so the trailing "-1" is removed.
                                                if (itemCount == maxNum + 1 && data[itemCount - 1] == "-1") {
                                                    data.removeAt(itemCount - 1)
                                                }


                                                notifyDataSetChanged()
                                            }
                                        })
                                }
                            }
                        }

                    })
                return@setOnClickListener
            }
            // Tapping an image item opens PhotoViewAty with type 1 and the item's path or URL.
            Intent(mContext, PhotoViewAty::class.java).apply {
                putExtra("type", 1)
                putExtra("imgUrl", item)
                mContext.startActivity(this)
            }
        }
    }
}
