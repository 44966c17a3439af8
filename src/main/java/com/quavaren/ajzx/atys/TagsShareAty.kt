/*
 * Renders a note card from intent extras and the stored user profile, then lets the user send that
 * card as an image to WeChat or save it to the gallery. Each field is written into two parallel
 * views, for example `tags` and `tags1`. Both the share and save paths capture the scroll view
 * `lo` as a bitmap at click time. Saving asks for storage permission first, writes the file off
 * the main thread, and then registers the image with the media store. Leaving through `btLeft` or
 * the back key always sets `RESULT_OK`.
 */
package com.quavaren.ajzx.atys

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.Util.FileUtil
import com.quavaren.ajzx.Util.RxpermissionUtil
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.Util.ShareUtil
import com.quavaren.ajzx.javabean.SavePicBean
import com.quavaren.ajzx.presenter.TagsSharePresenter
import com.quavaren.ajzx.rxjava.SimplerObserver2
import com.quavaren.ajzx.views.TagsShareView
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.aty_tags_success.*
import rx.functions.Action1

class TagsShareAty : BaseAty<TagsShareView,TagsSharePresenter>(),TagsShareView{
    override fun createPresenter(): TagsSharePresenter =TagsSharePresenter()
    override fun bindView(): TagsShareView =this
    override fun getLayout(): Int = R.layout.aty_tags_success

    private var tagsDes:String?=""
    private var chapterName:String?=""
    private var tagsTime:String?=""
    /**
     * Defaults to true when the extra is absent, and false hides `loOpen`.
     */
    private var isOpen=true
    /**
     * `TagsAty` never sends `isLock` or `reason`, so notes opened from there keep sharing enabled
     * and the warning hidden.
     */
    private var isLock=false
    private var lockReason=""

    override fun initView() {
        tagsDes=intent.getStringExtra("tag")
        chapterName=intent.getStringExtra("name")
        tagsTime=intent.getStringExtra("time")
        isOpen=intent.getBooleanExtra("isOpen",true)
        isLock=intent.getBooleanExtra("isLock",false)
        // A missing reason becomes an empty string, so the warning text is never null.
        lockReason=intent.getStringExtra("reason")?:""

        tvTitle.text="笔记成就"
        if(!isOpen){
            loOpen.visibility=View.GONE
        }
        if(isLock){
            btShare.visibility=View.GONE
            loWarning.visibility=View.VISIBLE
            reason.text=lockReason
        }
    }

    override fun logicStart() {
        userIcon.loadNetImage(SPUtil.wIcon)
        userIcon1.loadNetImage(SPUtil.wIcon)
        userName.text=SPUtil.wname
        userName1.text=SPUtil.wname
        tags.text=tagsDes
        tags1.text=tagsDes
        name.text=chapterName
        name1.text=chapterName
        tvTime.text=tagsTime
        tvTime2.text=tagsTime

    }

    override fun setListener() {
        btShare.setOnClickListener {
            ShareUtil.shareIMG(this, FileUtil.getScrollViewBitmap(lo),SHARE_MEDIA.WEIXIN)
        }
        btSave.setOnClickListener {
            // When write access is missing, both write and read permissions are requested, and the
            // image is saved only on grant; a denial does nothing.
            if(!RxpermissionUtil.checkPer(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                RxpermissionUtil.requestPer(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE))
                    ?.subscribe(
                        Action1 {bool->
                            if(bool) {
                                saveImg()
                            }
                        }
                    )
            }else{
                saveImg()
            }
        }

        btLeft.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    /**
     * Mirrors `btLeft`, so the caller receives `RESULT_OK` however the user leaves this screen.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun saveImg(){
        // Capturing the view and writing the file run on the IO scheduler, while the gallery
        // insert and the toast run on the main thread.
        Observable.create<SavePicBean>{
            val bit=FileUtil.getScrollViewBitmap(lo)
            // The file name is the current epoch milliseconds followed by "ltgx.png", for example
            // "12345ltgx.png", so repeated saves do not overwrite each other.
            val file=FileUtil.saveBitmap(bit, System.currentTimeMillis().toString()+"ltgx.png")
            it.onNext(SavePicBean(file,bit))
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SimplerObserver2<SavePicBean>(this,true){
                override fun onNext(t: SavePicBean) {
                    // The bitmap is added to the media store under the file's name; `file!!`
                    // throws if `saveBitmap` returned no file.
                    MediaStore.Images.Media.insertImage(contentResolver, t.bit,t.file!!.name, null)
                    // 最后通知图库更新
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // The scan broadcast points at the file just written, so it shows up in
                    // gallery apps.
                    val uri = Uri.fromFile(t.file)
                    intent.data = uri
                    sendBroadcast(intent)
                    Toast("已保存到相册,快发给朋友吧")
                }
            })

    }
}
