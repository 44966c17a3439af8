/*
 * Shows a practice achievement card, filled from the stored user name and icon and from the "name"
 * and "time" intent extras. The card can be shared to WeChat or saved to the gallery. Both actions
 * render the view lo to a bitmap at click time. Saving first needs storage permission, then writes
 * a PNG file, inserts it into MediaStore and asks the media scanner to index it.
 */
package com.quavaren.ajzx.atys

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.FileUtil
import com.quavaren.ajzx.Util.RxpermissionUtil
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.Util.ShareUtil
import com.quavaren.ajzx.javabean.SavePicBean
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.presenter.PracticeSharePresenter
import com.quavaren.ajzx.rxjava.RxThreadUtils
import com.quavaren.ajzx.rxjava.SimplerObserver2
import com.quavaren.ajzx.views.PracticeShareView
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import kotlinx.android.synthetic.main.aty_practice_success.*

class PracticeShareAty : BaseAty<PracticeShareView, PracticeSharePresenter>(), PracticeShareView {
    override fun bindView(): PracticeShareView =this
    override fun createPresenter(): PracticeSharePresenter=PracticeSharePresenter()
    // Nullable because getStringExtra returns null when the extra is absent.
    private var name:String?=""
    private var time:String?=""
    override fun getLayout(): Int =R.layout.aty_practice_success
    override fun initView() {
        tvTitle.text="习题成就"
        // logicStart copies these fields into the TextViews, so initView must run before it.
        name=intent.getStringExtra("name")
        time=intent.getStringExtra("time")
    }

    override fun logicStart() {
        userName.text=SPUtil.wname
        loadNetImage(userIcon,SPUtil.wIcon)
        userName2.text=SPUtil.wname
        loadNetImage(userIcon2,SPUtil.wIcon)
        itemPro.text=name
        tvTime.text=time
        tvTime2.text=time
    }

    override fun setListener() {
        btShare.setOnClickListener {
            ShareUtil.shareIMG(this,FileUtil.getScrollViewBitmap(lo), SHARE_MEDIA.WEIXIN)
        }
        btSave.setOnClickListener {
            //保存操作
            if (!RxpermissionUtil.checkPer(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Requests read and write together. Saving continues only when the emitted result
                // is true, so a denial does nothing.
                RxpermissionUtil.requestPer(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))?.subscribe { if (it)saveImg() }
            }else{
                saveImg()
            }
        }
    }

    fun saveImg(){
        Observable.create<SavePicBean>{
            val bit = FileUtil.getScrollViewBitmap(lo)
            // A millisecond timestamp prefix keeps repeated saves from clashing, as in
            // "<millis>ltgx.png".
            val file = FileUtil.saveBitmap(bit, "${System.currentTimeMillis()}ltgx.png")
            it.onNext(SavePicBean(file,bit))
            it.onComplete()
        }.compose(RxThreadUtils.io2Main())
            .subscribe(object : SimplerObserver2<SavePicBean>(this,true) {
                override fun onNext(t: SavePicBean) {
                    //保存图片到系统相册
                    MediaStore.Images.Media.insertImage(contentResolver, t.bit, t.file!!.name, null);
                    //发广播通知系统相册刷新
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // The scanner broadcast targets the file written above, so it is indexed
                    // alongside the MediaStore copy.
                    intent.data= Uri.fromFile(t.file)
                    sendBroadcast(intent)
                    Toast("已保存到相册,快发给朋友吧")
                }
            })
    }
}
