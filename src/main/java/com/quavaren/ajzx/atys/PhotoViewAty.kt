/*
 * Shows one image full screen. A tap closes it, and a long press offers to save the image to the
 * gallery. If the write-storage permission is missing, it is requested first, and saving goes on
 * only when it is granted. saveImg draws the view into a bitmap and writes a file on an IO thread.
 * Back on the main thread it adds the image to MediaStore, asks the media scanner to index the
 * file, and picks the toast text from the "type" extra.
 */
package com.quavaren.ajzx.atys

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.loadIOImage
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.Util.FileUtil
import com.quavaren.ajzx.Util.RxpermissionUtil
import com.quavaren.ajzx.javabean.SavePicBean
import com.quavaren.ajzx.rxjava.SimplerObserver2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.aty_photoview.*
import rx.functions.Action1

class PhotoViewAty : BaseAty<BaseView, BasePresenter<*, BaseView>>(), BaseView {
    override fun bindView(): BaseView = this

    /**
     * This screen has no data logic, so an anonymous presenter with an empty createModule meets
     * BaseAty's requirement.
     */
    override fun createPresenter(): BasePresenter<*, BaseView> {
        return object : BasePresenter<BaseModule, BaseView>() {
            override fun createModule() {

            }

        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_photoview
    }

    override fun initView() {
        photoView.enable()
        // A missing "type" extra gives 0, which selects the longer toast message after saving.
        type = intent.getIntExtra("type", 0)
    }

    private var type = 0

    override fun logicStart() {
        // The elvis operator turns a missing "imgUrl" extra into an empty string for loadIOImage.
        photoView.loadIOImage(intent.getStringExtra("imgUrl") ?: "")
        photoView.loadNetImage(intent.getStringExtra("imgUrl"))
    }

    override fun setListener() {
        photoView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        photoView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                AlertDialog.Builder(this@PhotoViewAty)
                        .setTitle("保存到相册？")
                        .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                // saveImg runs at once when the permission is already held.
                                // Otherwise it runs only if the request for write and read
                                // permissions reports true.
                                if (!RxpermissionUtil.checkPer(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    RxpermissionUtil.requestPer(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE))?.subscribe(object : Action1<Boolean> {
                                        override fun call(t: Boolean?) {
                                            if (t!!) saveImg()
                                        }
                                    })
                                } else {
                                    saveImg()
                                }
                                // The dialog closes right away, before any permission answer
                                // arrives.
                                p0!!.dismiss()
                            }
                        }).setNegativeButton("取消", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                p0!!.dismiss()
                            }

                        }).show()
                // Returning true consumes the long press, so the click listener's finish() does
                // not also fire.
                return true
            }
        })

    }

    /**
     * The bitmap and the file are built inside Observable.create on Schedulers.io(), so the disk
     * write stays off the main thread. onNext is delivered on the main thread for the
     * content-resolver and broadcast calls.
     */
    internal fun saveImg() {
        Observable.create(object : ObservableOnSubscribe<SavePicBean> {
            override fun subscribe(e: ObservableEmitter<SavePicBean>) {
                val bitmap = FileUtil.getBitmapByCanvas(photoView as View)
                // The file name is the current time in milliseconds followed by "ltgx.png", for
                // example "1700000000000ltgx.png".
                val file = FileUtil.saveBitmap(bitmap, "${System.currentTimeMillis()}ltgx.png")
                e.onNext(SavePicBean(file, bitmap))
                e.onComplete()
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimplerObserver2<SavePicBean>(this, true) {
                    override fun onNext(t: SavePicBean) {
                        // insertImage adds the bitmap to the gallery, and the scan broadcast then
                        // indexes the saved file itself.
                        MediaStore.Images.Media.insertImage(contentResolver, t.bit, t.file!!.name, null)
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(t.file));
                        sendBroadcast(intent)
                        if (type == 0) {
                            Toast("已保存到相册,快去微信扫码相册吧")
                        } else {
                            Toast("已保存到相册")
                        }
                    }
                })
    }
}
