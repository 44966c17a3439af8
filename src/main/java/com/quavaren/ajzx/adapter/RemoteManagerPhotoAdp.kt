/*
 * Shows a grid of image URLs in which the string "-1" stands for an upload slot, and handles
 * deleting, uploading and viewing photos. Cells get margins based on their column in a four-span
 * GridLayoutManager, which the layout cast requires. Deleting a photo adds the upload slot back
 * when the list has room, and a successful upload inserts the server's returned value at the front
 * and drops the slot once the list is full. The type value picks which upload endpoint is called,
 * and tapping a real photo opens a full-screen viewer.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager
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
import com.lzy.okgo.model.Response
import java.io.File

class RemoteManagerPhotoAdp(private val imgsUrl: ArrayList<String>,var type:Int) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.aty_remotemanager_photo_manager, imgsUrl) {

    /**
     * Photo cap. An upload removes the trailing placeholder when the list reaches maxNum+1
     * entries, and a delete re-adds it when fewer remain.
     */
    var maxNum=9

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        // The cast throws unless the RecyclerView uses a GridLayoutManager.
        var params=helper.itemView?.layoutParams as GridLayoutManager.LayoutParams

        // The column is position mod 4. For example, position 6 gives column 2, a middle cell with
        // 5 on each side, while the outer columns get no margin on their outer edge.
        when(helper.adapterPosition%4){
            0->{
                params.setMargins(0,0,5,0)
            }
            1,2->{
                params.setMargins(5,0,5,0)
            }
            3->{
                params.setMargins(5,0,0,0)
            }

        }
        helper.itemView.layoutParams=params
        var icon=helper.getView<ImageView>(R.id.itemIcon)
        var delete=helper.getView<ImageView>(R.id.btDelete)
        // "-1" marks the upload placeholder slot
        if(item == "-1"){
            delete.visibility=View.INVISIBLE
            icon.setImageResource(R.mipmap.sf_icon_upload)
        }else{
            Glide.with(mContext).load(item).into(icon)
            delete.visibility=ImageView.VISIBLE
        }
        delete.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // For example, with 9 photos and no slot, deleting one leaves 8, so 8 < 10 and the
                // last item isn't "-1", and a slot is appended. Deleting the last photo of an
                // empty grid also leaves just the slot.
                data.removeAt(helper.adapterPosition)
                if(itemCount==0){
                    data.add("-1")
                }else if(itemCount<maxNum+1&&data.get(itemCount-1)!="-1"){
                    data.add("-1")
                }
                notifyDataSetChanged()
            }

        })
        helper.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(item == "-1"){
                    // Only one photo can be picked per tap. The FileProvider authority lets the
                    // album also take camera shots.
                    EasyPhotos.createAlbum(mContext as FragmentActivity,true, GlideEngin.ins!!)
                            .setCount(1)
                            .setFileProviderAuthority("com.quavaren.ajzx.CameraFileProvider")
                            .start(object : SelectCallback(){
                                override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>, isOriginal: Boolean) {
                                    if(paths.size>0) {

                                        // Type 1 and type 2 use different upload endpoints, and
                                        // any other value uploads nothing.
                                        if(type==1){
                                            Apis.upManagerPhoto(mContext, File(paths[0]))?.subscribe(
                                                    object : MyAction<Response<BaseBean>>(mContext) {
                                                        override fun httpSuccess(t: Response<BaseBean>) {
                                                            super.httpSuccess(t)
                                                            // For example, with 8 photos plus the slot, one
                                                            // upload makes 10 entries with "-1" last, so the
                                                            // slot is removed and 9 photos remain.
                                                            data.add(0, t.body().data?.toString())
                                                            if(itemCount==maxNum+1&&data.get(itemCount-1)=="-1"){
                                                                data.removeAt(itemCount-1)
                                                            }
                                                            notifyDataSetChanged()
                                                        }

                                                    }
                                            )
                                        }else  if(type==2){
                                            Apis.upManagerFilePhoto(mContext, File(paths[0]))?.subscribe(
                                                    object : MyAction<Response<BaseBean>>(mContext) {
                                                        override fun httpSuccess(t: Response<BaseBean>) {
                                                            super.httpSuccess(t)
                                                            data.add(0, t.body().data?.toString())
                                                            if(itemCount==maxNum+1&&data.get(itemCount-1)=="-1"){
                                                                data.removeAt(itemCount-1)
                                                            }
                                                            notifyDataSetChanged()
                                                        }

                                                    }
                                            )
                                        }
                                    }
                                }

                            })
                }else{
                    // Opens the viewer with type 1 and the tapped URL.
                    val intent = Intent(mContext, PhotoViewAty::class.java)
                    intent.putExtra("type", 1)
                    intent.putExtra("imgUrl", item)
                    mContext.startActivity(intent)
                }
            }

        })
    }
}
