/*
 * Holds the chat's photo actions. The capture button needs camera and read-storage permission, and
 * the album button needs write-storage permission. Each button checks its permissions through
 * RxpermissionUtil. If they are missing, it requests them and goes ahead only when the request
 * emits true. takePhoto and choosePhoto open the EasyPhotos camera or album. Their result paths
 * are wrapped in a PhotosEvent and posted on the default EventBus, so the result reaches whatever
 * subscribes to that event, not this fragment.
 */
package com.quavaren.ajzx.fragment

import android.Manifest
import android.view.View
import android.widget.TextView

import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.RxpermissionUtil
import com.quavaren.ajzx.Util.glide.GlideEngin
import com.quavaren.ajzx.javabean.PhotosEvent

import org.greenrobot.eventbus.EventBus
import rx.functions.Action1

class ChatFunctionFragment : BaseFgm<BaseView, BasePresenter<*, BaseView>>(), BaseView {
    override fun setListener() {
        rootView?.findViewById<TextView>(R.id.chat_function_capture)!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Both permissions must already be granted to skip the request.
                if(RxpermissionUtil.checkPer(Manifest.permission.CAMERA)&&RxpermissionUtil.checkPer(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    takePhoto()
                } else {
                    // Both permissions are asked for together. A null or false result does
                    // nothing, so a denial leaves the screen unchanged and no camera opens.
                    RxpermissionUtil.requestPer(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA))?.subscribe(object : Action1<Boolean> {
                        override fun call(p0: Boolean?) {
                            if (p0 == true) {
                                    takePhoto()


                            }
                        }

                    })
                }
            }
        }
        )
        rootView?.findViewById<TextView>(R.id.btPhotos)!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(RxpermissionUtil.checkPer(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    choosePhoto()
                } else {
                    // If the user refuses, choosePhoto is never called and no event is posted.
                    RxpermissionUtil.requestPer(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))?.subscribe(object : Action1<Boolean> {
                        override fun call(p0: Boolean?) {
                            if (p0 == true) {
                                choosePhoto()
                            }
                        }

                    })
                }
            }

        }
        )
    }

    override fun bindView(): BaseView {
        return this
    }

    override fun createPresenter(): BasePresenter<*, BaseView> {
        return object : BasePresenter<BaseModule, BaseView>() {
            override fun createModule() {
            }
        }
    }

    override fun doBeforInit() {
    }

    override fun getContentId(): Int {
        return  R.layout.fragment_chat_function
    }

    override fun initView() {
    }

    override fun logicStart() {
    }
fun takePhoto(){
    EasyPhotos.createCamera(this)
            .setFileProviderAuthority("com.quavaren.ajzx.CameraFileProvider")
            .start(object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>?, paths: java.util.ArrayList<String>?, isOriginal: Boolean) {
                    val photosEvent= PhotosEvent()
                    // The paths list is passed on as given, even if the callback delivers it as
                    // null.
                    photosEvent.setPhotos(paths)
                    EventBus.getDefault().post(photosEvent)
                }
            })
}
fun choosePhoto(){
    // Unlike takePhoto, this needs the Glide loading engine, and it fails here if GlideEngin.ins
    // has not been set.
    EasyPhotos.createAlbum(this, false, GlideEngin.ins!!)//参数说明：上下文，是否显示相机按钮，图片加载引擎
            .setCount(9)//参数说明：选择图片的数量
            .start(object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>?, paths: java.util.ArrayList<String>?, isOriginal: Boolean) {
                    //当isOriginal为true是代表选中了原图，为false代表没有选中
                    //选择结果回调
                   val photosEvent= PhotosEvent()
                    photosEvent.setPhotos(paths)
                    // Both pickers send the same event type, so subscribers cannot tell a camera
                    // result from an album result.
                    EventBus.getDefault().post(photosEvent)

                }
            })
}
}
