/*
 * Shows a photo grid for a surgery record that mixes server photos (type 1 or null, loaded through
 * the Urls.illFilePhoto prefix), locally picked photos (type 2, whose ATT_NAME holds a file path)
 * and one add tile (type 3). Tapping a photo opens PhotoViewAty, tapping the add tile opens the
 * EasyPhotos picker, and the delete button removes an entry. The data list and selectsPhotos are
 * kept in step: selectsPhotos mirrors the type 2 rows so the picker reopens with them preselected,
 * and the add tile is dropped once maxNum photos are shown and put back after a delete.
 */
package com.quavaren.ajzx.adapter

import android.content.Intent
import android.os.Build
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
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.glide.GlideEngin
import com.quavaren.ajzx.atys.PhotoViewAty
import com.quavaren.ajzx.http.Apis
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean.Data.ViewDate.TypeValue.ListValueBean
import com.quavaren.ajzx.loadIOImage
import com.lzy.okgo.model.Response
import java.net.URISyntaxException

//添加手术的图片适配器

class AddSurgeryPhotoAdp(private val imgsUrl: ArrayList<ListValueBean>) :
    BaseQuickAdapter<ListValueBean, BaseViewHolder>(
        R.layout.aty_remotemanager_photo_manager, imgsUrl){

    /**
     * Adds an add tile only when none is present, so an empty list still shows a tile to start
     * picking.
     */
    init {
        if (data.none { it.type == 3 }){
            data.add(ListValueBean("","",3))
        }
    }


    //选择的图片
    val selectsPhotos = ArrayList<Photo>()
    //图片数量限制
    var maxNum = 9

    override fun convert(helper: BaseViewHolder, item: ListValueBean) {
        var params = helper.itemView?.layoutParams as GridLayoutManager.LayoutParams
        // Margins follow the position modulo 4, e.g. position 6 gives 2 and gets 5px on both
        // sides, while positions 4 and 7 give 0 and 3 and have no margin on the left or right side
        // respectively.
        when(helper.adapterPosition % 4){
            //第一张
            0 -> { params.setMargins(0, 0, 5, 0) }
            //中间
            1,2 -> { params.setMargins(5, 0, 5, 0) }
            //最后一张
            3 -> { params.setMargins(5, 0, 0, 0) }
        }
        // Assigning the params back is what applies the new margins to the view.
        helper.itemView.layoutParams = params


        var itemIcon = helper.getView<ImageView>(R.id.itemIcon)
        var btDelete = helper.getView<ImageView>(R.id.btDelete)

        if (item.type == 3) {
            btDelete.visibility = View.INVISIBLE
            itemIcon.setImageResource(R.mipmap.sf_icon_upload)
        }else{
            // Server photos carry only a file name, so the base URL is prefixed; type 2 rows hold
            // a local path that Glide loads directly.
            if (item.type == 1 || item.type == null) {
                //图片资源
                itemIcon.loadIOImage("${Urls.illFilePhoto}${item.ATT_NAME}")
            }else{
                Glide.with(mContext).load(item.ATT_NAME).into(itemIcon)
            }
            btDelete.visibility = View.VISIBLE
        }

        //移除照片
        btDelete.setOnClickListener {
            //移除无网络的图片
            data.removeAt(helper.adapterPosition)
            // The row is removed first, but item is still the captured entry, so for type 2 the
            // Photo with the same path is dropped from selectsPhotos to keep the picker's
            // preselection in step.
            if (item.type == 2){
                selectsPhotos.removeAll { it.path == item.ATT_NAME }
            }
            // Server photos are also deleted remotely by ATT_ID, sending an empty id when it is
            // null; the success handler only defers to MyAction.
            if (item.type == 1 || item.type == null){
                //移除网络图片
                Apis.deleteSurgeryPhoto(mContext,item.ATT_ID?:"")
                    ?.subscribe(object :MyAction<Response<BaseBean>>(mContext){
                        @Throws(URISyntaxException::class)
                        override fun httpSuccess(t: Response<BaseBean>) {
                            super.httpSuccess(t)
                        }
                    })
            }


            //如果不包涵添加按钮,就给新增一个
            if (data.none { it.type == 3 }){
                // Restores the add tile after a delete: with maxNum 9, a full grid of 9 photos
                // drops to 8 items, 8 < 10, so the tile is appended at the end.
                if (itemCount == 0){
                    data.add(ListValueBean("","",3))
                }else if (itemCount < maxNum + 1 && !data[itemCount-1].equals("-1")){
                    data.add(ListValueBean("","",3))
                }
            }


            // Full refresh because both a removal and a possible append may have happened.
            notifyDataSetChanged()
        }

        //点击监听
        helper.itemView.setOnClickListener {
            //预览图片
            if (item.type != 3){
                // The imgUrl extra carries the full server URL for server photos and the raw local
                // path for picked ones.
                val intent = Intent(mContext, PhotoViewAty::class.java)
                intent.putExtra("type", 1)
                if (item.type == null || item.type == 1){
                    intent.putExtra("imgUrl", "${Urls.illFilePhoto}${item.ATT_NAME}")
                }else{
                    intent.putExtra("imgUrl", item.ATT_NAME)
                }
                mContext.startActivity(intent)
            }else{
                //添加图片
                EasyPhotos.createAlbum((mContext as FragmentActivity), true, GlideEngin.ins!!)
                    .setCount(maxNum)//参数说明：最大可选数
                    .setFileProviderAuthority("com.quavaren.ajzx.CameraFileProvider")//参数说明：拍照适配
                    .setSelectedPhotos(selectsPhotos)
                    .start(object : SelectCallback() {
                        // The picker returns the whole selection, including photos preselected
                        // from selectsPhotos, so earlier type 2 rows are removed and rebuilt from
                        // paths rather than appended. The limit counts server photos plus new
                        // paths, e.g. 6 server photos and 4 paths give 10 > 9 and the result is
                        // ignored.
                        override fun onResult(photos: ArrayList<Photo>?, paths: java.util.ArrayList<String>, isOriginal: Boolean) {
                            //此时返回的结果根据你的需求操作即可。paths是所选图片的地址，
                            // isOriginal是代表用户是否选择了原图
                            if (photos!=null){
                                //如果选择的图片加上当前已有的图片超过9张
                                if (paths.size + data.count { it.type == 1 || it.type == null } > maxNum){
                                    return
                                }else{
                                    //添加到选择数组
                                    selectsPhotos.clear()
                                    selectsPhotos.addAll(photos)
                                    //移除所有新添加的
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                        // removeIf exists only from API 24, so older devices
                                        // remove through a filtered copy.
                                        data.removeIf { it.type == 2 }
                                    else
                                        data.removeAll(data.filter { it.type == 2 })
                                }
                            }
                            //没有选择或者选择后少于9张图
                            if (paths.size + data.count { it.type == 1 || it.type == null } > maxNum){
                                //超过9张图片
                                Toast("图片总数不能超过${maxNum},请重新选择")
                                // The earlier branch already returns on overflow when photos is
                                // non-null, so this warning is only reached when photos is null.
                                return
                            }
                            if (paths.size>0){
                                paths.forEach {
                                    // Each path is inserted at index 0, so picked photos come
                                    // before server photos in reverse order, e.g. paths a, b end
                                    // up as b, a.
                                    data.add(0,ListValueBean("",it, 2))
                                }

                                //判断是否要取消9宫格
                                if (itemCount == maxNum + 1){
                                    // With maxNum 9, ten items means nine photos plus the trailing
                                    // add tile, so the tile is removed to cap the grid.
                                    if (data[itemCount-1].type == 3){
                                        data.removeAt(itemCount-1)
                                    }
                                }

                                notifyDataSetChanged()

                            }
                        }
                    })
            }
        }


    }


}
