/*
 * Shows the user's camp screen: a header with profile details above a two-column grid of feature
 * tiles, plus a QR-code panel that can be saved to the gallery. Two presenters feed it. The one
 * built in createPresenter delivers user info to setTodayUserInfo, and the main presenter delivers
 * camp data to setMyCamp. Both requests are issued together from logicStart, which runs again
 * whenever a profile edit reports success. The tile list datas is shared by the adapter and the
 * click handler and is rebuilt on every camp load, so adp and headView must exist (initView)
 * before any callback arrives.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.FileUtil
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.adapter.MyCampRightsAdp
import com.quavaren.ajzx.javabean.MyCampBean
import com.quavaren.ajzx.javabean.SavePicBean
import com.quavaren.ajzx.javabean.TagBean
import com.quavaren.ajzx.javabean.TodayHealthDataBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.presenter.MyCampPresenter
import com.quavaren.ajzx.presenter.TodayFgmPresenter2
import com.quavaren.ajzx.rxjava.SimplerObserver2
import com.quavaren.ajzx.views.MyCampView
import com.quavaren.ajzx.views.TodayFgmView2
import com.quavaren.ajzx.winodws.MyProfileDialog
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyCampAty : BaseAty<MyCampView, MyCampPresenter>(), MyCampView, TodayFgmView2 {
    /**
     * Required by TodayFgmView2; this screen ignores health data.
     */
    override fun setHealthData(healthDataBean: TodayHealthDataBean?) {

    }


    override fun noPack() {

    }

    /**
     * Bound to this activity, so its user-info results arrive in setTodayUserInfo rather than the
     * main presenter's callbacks.
     */
    private lateinit var todayFgmPresenter2: TodayFgmPresenter2
    private lateinit var adp: MyCampRightsAdp
    /**
     * Backing list for adp; click handling reads tile types from the same list, so both always see
     * one ordering.
     */
    private val datas = ArrayList<TagBean>()
    /**
     * Inflated once in initView and filled later by setTodayUserInfo, which would fail if it ran
     * before initView.
     */
    private lateinit var headView: View

    override fun createPresenter(): MyCampPresenter {
        // Created here because logicStart calls this presenter directly, outside the base class's
        // presenter handling.
        todayFgmPresenter2 = TodayFgmPresenter2()
        todayFgmPresenter2.createModule()
        todayFgmPresenter2.bindView(this)
        return MyCampPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_mycamp

    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的训练营"
        adp = MyCampRightsAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        val manager = GridLayoutManager(this, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 is the header and takes both columns; every tile takes one. With five
                // tiles, positions 1–4 form two full rows and position 5 sits alone.
                return if (position == 0) manager.spanCount else 1
            }
        }
        findViewById<RecyclerView>(R.id.listView).layoutManager = manager
        headView = LayoutInflater.from(this).inflate(R.layout.mycamp_head, null)
        adp.setHeaderViewAsFlow(false)
        adp.addHeaderView(headView)


    }

    /**
     * Also used as the refresh entry point after a profile dialog succeeds or a 1001 result
     * returns OK.
     */
    override fun logicStart() {
        todayFgmPresenter2.getTodayUserInfo(this)
        presenter?.getCamp(this)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.imgQr).setOnClickListener {
// 保存二维码图片
            saveImg()
        }
        // Moves from the save step to the how-to step without saving.
        findViewById<TextView>(R.id.btNext).setOnClickListener {
            findViewById<View>(R.id.loSave).visibility = View.GONE
            findViewById<View>(R.id.loHowto).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.btGoWechat).setOnClickListener {
// 跳转微信
            SystemUtil.toWeChatScanDirect(this)
        }
        // Same transition as btNext, offered as a skip.
        findViewById<TextView>(R.id.btSkip1).setOnClickListener {
            findViewById<View>(R.id.loSave).visibility = View.GONE
            findViewById<View>(R.id.loHowto).visibility = View.VISIBLE
        }
        // Closes the whole QR flow by hiding both panels.
        findViewById<TextView>(R.id.btSkip2).setOnClickListener {
            findViewById<View>(R.id.loSave).visibility = View.GONE
            findViewById<View>(R.id.loHowto).visibility = View.GONE
        }
        // Routes by tile type, not position. Type 4 opens the QR save panel in place, and any
        // unlisted type does nothing.
        adp.setOnItemClickListener { adapter, view, position ->
            when (datas[position].type) {
                1 -> {
                    startActivity(Intent(this, MydocAty::class.java))
                }
                3 -> {
                    startActivity(Intent(this, MyJobAty::class.java))
                }
                2 -> {
                    startActivity(Intent(this, ClassAty::class.java))
                }
                4 -> {
                    findViewById<View>(R.id.loSave).visibility = View.VISIBLE
                }
                5 -> {
                    startActivity(Intent(this, MedicineAty::class.java))
                }


            }
        }
    }

    override fun bindView(): MyCampView {
        return this

    }

    companion object {
        /**
         * Companion values are shared by every instance and keep the last loaded camp's counts
         * until setMyCamp overwrites them.
         */
        var chapterNum = 0
        var conNum = 0
    }

    override fun setMyCamp(myCampBean: MyCampBean) {
        // Cleared first so repeated loads after logicStart don't stack duplicate tiles.
        datas.clear()
        // Missing data or count falls back to 0.
        conNum = myCampBean.data?.CON_COUNT?:0
        // The doctor tile (type 1) is added only when IsHaveDoctor is exactly 1, so the grid holds
        // either four or five tiles, with that one first.
        if (myCampBean.data?.IsHaveDoctor == 1) {
            datas.add(TagBean(1))
        }
        // A null chapterNum resets the shared value to 0 instead of keeping a previous camp's
        // count.
        if (myCampBean.data?.chapterNum != null) {
            chapterNum = myCampBean.data?.chapterNum!!
        } else {
            chapterNum = 0
        }
        datas.add(TagBean(2))
        datas.add(TagBean(3))
        datas.add(TagBean(4))
        datas.add(TagBean(5))
        adp.notifyDataSetChanged()
        findViewById<ImageView>(R.id.imgQr).loadNetImage(myCampBean.data?.QR_CODE_PATH)

    }
    @SuppressLint("CheckResult")
    private fun saveImg() {
        // Capturing and writing the bitmap runs on the io scheduler; the gallery insert, broadcast
        // and toast run on the main thread.
        Observable.create(ObservableOnSubscribe<SavePicBean> { emitter ->
            val bitmapByCanvas = FileUtil.getBitmapByCanvas(findViewById<ImageView>(R.id.imgQr))

            // The timestamp prefix gives each save a distinct file name.
            val file = FileUtil.saveBitmap(bitmapByCanvas, "${System.currentTimeMillis()}ltgx.png")
            emitter.onNext(SavePicBean(file, bitmapByCanvas))
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimplerObserver2<SavePicBean>(this, true) {
                    override fun onNext(t: SavePicBean) {
                        MediaStore.Images.Media.insertImage(this@MyCampAty.contentResolver, t.bit, t.file!!.name, null)
                        // The scan broadcast asks the media scanner to index the saved file so
                        // gallery apps list it.
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = Uri.fromFile(t.file)
                        sendBroadcast(intent)
                        Toast("已保存到相册")
                    }
                })


    }

    /**
     * Does nothing when data is null, leaving the header as previously filled.
     */
    override fun setTodayUserInfo(todayUserInfoBean: TodayUserInfoBean) {
        todayUserInfoBean.data?.let { data ->
            headView.findViewById<CircleImageView>(R.id.userIcon).loadNetImage(data.HEADIMGURL)
            headView.findViewById<TextView>(R.id.userName).text = data.USERNAME
            headView.findViewById<TextView>(R.id.campName).text = data.PACK_NAME
            // This if-expression both installs the click behaviour and yields the label text. A
            // value of 1 opens the archive editor; anything else prompts the user to complete the
            // profile.
            headView.findViewById<TextView>(R.id.myProfile).text = if (data.IsHaveBasicInfo == 1) {
                headView.findViewById<TextView>(R.id.myProfile).setOnClickListener {
                    startActivityForResult(Intent(this, ChangeArchiveAty::class.java).putExtra("pid", data.PACK_ID).putExtra("id", data.PATIENT_PACK_ID), 1001)
                }
                "我的档案"
            } else {
                headView.findViewById<TextView>(R.id.myProfile).setOnClickListener {
                    // An incomplete profile gets an in-place dialog. A complete one opens the
                    // user-info editor, which uses the extra key ppid where the archive editor
                    // uses id.
                    if(data.IS_COMPLETE!=1){
                        // Null ids are passed as empty strings.
                        val dialog=MyProfileDialog(this,data.PACK_ID?:"",data.PATIENT_PACK_ID?:"")
                        dialog.listener = (object : MyProfileDialog.CommitRespon {
                            override fun sucess() {
                               // Reloads both header and tiles so the new profile state changes
                               // the label and click target.
                               logicStart()
                            }
                        })
                        dialog.show()
                    } else{
                    startActivityForResult(Intent(this, ChangeUserInfoAty::class.java).putExtra("pid", data.PACK_ID).putExtra("ppid", data.PATIENT_PACK_ID), 1001)
                    }
                }
                "请完善档案"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1001, shared by both editor screens, triggers a reload;
        // cancelled edits leave the screen unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> if (requestCode == 1001) {
                logicStart()
            }


        }
    }


}
