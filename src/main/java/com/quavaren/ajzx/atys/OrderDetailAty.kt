/*
 * Shows one order fetched by id: logicStart asks OrderDetailPresenter for the order named by the
 * "oid" extra, and the presenter answers through setInfo, which fills the views and stores pack
 * id, record id and completion flag in fields. The click handlers set up in setListener read those
 * fields and the visibility setInfo chose, so they only act correctly once setInfo has run.
 * Screens opened with request code 1001 reload the order when they return RESULT_OK. Bitmap
 * capture and saving run on the io scheduler, and the results are handled on the main thread.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.loadNetImage
import com.quavaren.ajzx.Util.FileUtil
import com.quavaren.ajzx.Util.ShareUtil
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.javabean.OrderDetailBean
import com.quavaren.ajzx.javabean.SavePicBean
import com.quavaren.ajzx.presenter.OrderDetailPresenter
import com.quavaren.ajzx.rxjava.SimplerObserver2
import com.quavaren.ajzx.views.OrderDetailView
import com.quavaren.ajzx.winodws.MyProfileDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.aty_order_detail.*

class OrderDetailAty : BaseAty<OrderDetailView, OrderDetailPresenter>(), OrderDetailView {

    override fun bindView(): OrderDetailView = this

    override fun createPresenter(): OrderDetailPresenter = OrderDetailPresenter()

    override fun getLayout(): Int = R.layout.aty_order_detail

    override fun initView() {
        tvTitle.text = "订单详情"
        btRight.setImageResource(R.mipmap.icon_share)
    }

    // Both are empty until setInfo copies PACK_ID and ID from the response, so a tap before the
    // load finishes passes empty strings to the next screen.
    var pid = ""
    var ppid = ""
    // Copied from IS_COMPLETE. The value 1 sends the unfinished-profile tap to ChangeUserInfoAty,
    // and any other value opens MyProfileDialog.
    var isComplete = 0
    // A missing "oid" extra becomes an empty string rather than null, so the presenter always gets
    // a non-null id.
    override fun logicStart() {
        //订单详情
        presenter?.getInfo(this, intent.getStringExtra("oid") ?: "")
    }

    override fun setListener() {
        btRight.setOnClickListener {

            // Renders the whole scroll content to one bitmap off the main thread. SavePicBean gets
            // a null file because this bitmap is shared directly and never saved.
            Observable.create(ObservableOnSubscribe<SavePicBean> { e ->
                val btm = FileUtil.getScrollViewBitmap(loScroll)
                e.onNext(SavePicBean(null, btm))
                e.onComplete()
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimplerObserver2<SavePicBean>(this, true) {
                    override fun onNext(t: SavePicBean) {
                        // Relies on onNext always carrying a bitmap, which holds as long as
                        // getScrollViewBitmap returns one.
                        ShareUtil.shareIMG(this@OrderDetailAty, t.bit!!, SHARE_MEDIA.WEIXIN)
                    }
                })

        }
        loFinish.setOnClickListener {
            // tvStatus visibility acts as the expired flag, set by setInfo from TIME_LIMIT and the
            // activity dates, so a visible status blocks editing with a toast.
            if (tvStatus.visibility == View.VISIBLE) {
                Toast("您的训练营已失效")
            } else {
                startActivityForResult(Intent(this, ChangeArchiveAty::class.java).apply {
                    putExtra("pid", pid)
                    putExtra("id", ppid)
                    putExtra("isc", isComplete)
                }, 1001)
            }
        }
        loNotFinish.setOnClickListener {
            if (isComplete == 1) {
                startActivityForResult(Intent(this, ChangeUserInfoAty::class.java).apply {
                    putExtra("pid", pid)
                    putExtra("ppid", ppid)
                }, 1001)
            } else
                MyProfileDialog(this, pid, ppid).apply {
                    // Because the dialog calls back instead of returning an activity result,
                    // success reloads the order by calling logicStart again.
                    listener = (object : MyProfileDialog.CommitRespon {
                        override fun sucess() {
                            logicStart()
                        }
                    })
                }.show()
        }
        // The back button and onBackPressed both return RESULT_OK, so the caller is told to
        // refresh whether or not anything changed.
        btLeft.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        tvStatus.setOnClickListener {
            // Constant.serviceType is a shared global. 1 opens the service detail, -1 only shows a
            // toast, and every other value opens DiseaseManagerAty.
            if (Constant.serviceType == 1) {
                startActivity(Intent(this, ServiceDetailAty::class.java))
            } else if (Constant.serviceType == -1) {
                Toast("该医院没有服务包")
            } else
                startActivity(Intent(this, DiseaseManagerAty::class.java))
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Visibility is decided in layers: TIME_LIMIT first, then the activity dates, which may
    // override tvStatus. Because of this order, the date check wins when both dates are present.
    override fun setInfo(bean: OrderDetailBean) {

        val data = bean.data
        pid = data.PACK_ID
        ppid = data.ID
        isComplete = bean.data.IS_COMPLETE
        // Only ever shows tvStatus here. When it is hidden again, that happens in the date block
        // further down.
        if (data.TIME_LIMIT <= 0) {
            tvStatus.visibility = View.VISIBLE
        }
        // The four coupon views are shown or hidden together, so label and value never appear
        // apart.
        if (bean.data.couponStatus == 1) {
            infoTv6.visibility = View.VISIBLE
            infoTv7.visibility = View.VISIBLE
            cpStatus.visibility = View.VISIBLE
            cpPrice.visibility = View.VISIBLE
            cpStatus.text = bean.data.COUPON_NAME
            cpPrice.text = bean.data.PREFERENTIAL_PRICE
        } else {
            infoTv6.visibility = View.GONE
            infoTv7.visibility = View.GONE
            cpStatus.visibility = View.GONE
            cpPrice.visibility = View.GONE

        }
        loadNetImage(imgEWM, data.QR_CODE_PATH)
        imgEWM.setOnClickListener {
            // With no QR path the tap does nothing. Otherwise the drawn image is captured, saved
            // under a millisecond-timestamp name so repeated saves do not clash, and then inserted
            // into the gallery.
            if (!data.QR_CODE_PATH.isNullOrEmpty())
                Observable.create(ObservableOnSubscribe<SavePicBean> { e ->
                    val btm = FileUtil.getBitmapByCanvas(imgEWM)
                    val file = FileUtil.saveBitmap(btm, System.currentTimeMillis().toString() + "ltgx.png")
                    e.onNext(SavePicBean(file, btm))
                    e.onComplete()
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimplerObserver2<SavePicBean>(this, true) {
                        override fun onNext(t: SavePicBean) {
                            // insertImage adds the bitmap to the media store, and the scan
                            // broadcast below also asks for the saved file itself to be indexed.
                            // After that the user gets a toast and is sent on through
                            // SystemUtil.toWechat.
                            MediaStore.Images.Media.insertImage(contentResolver, t.bit, t.file!!.name, null)
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            val uri = Uri.fromFile(t.file)
                            intent.data = uri
                            sendBroadcast(intent)
                            Toast("已保存到相册，请用微信扫一扫扫描相册")
                            SystemUtil.toWechat(this@OrderDetailAty)
                        }
                    })
        }

        originalPrice.text = data.ORDER_AMOUNT_TOTAL
        payPrice.text = data.PAY_PRICE
        infoName.text = data.PACK_NAME
        infoLastTime.text = data.TIME_LIMIT.toString() + " " + (data.TIME_UNIT ?: "")
        infoNum.text = data.ORDER_NO.toString()
        infoTime.text = data.ORDER_TIME.toString()
        logIt(data.ORDER_STATUS.toString() + "----------------f")
        // The refund button is shown only for paid orders with back == 1 and hidden otherwise.
        btRefound.visibility=View.GONE
        infoStatus.text = when (data.ORDER_STATUS) {
            0 -> {
                "未付款"
            }
            1 -> {
                if (bean.data.back==1){
                    btRefound.visibility=View.VISIBLE
                    btRefound.setOnClickListener {
                        val intent = Intent(this, RefondAty::class.java)
                        intent.putExtra("oid", data.getORDER_ID())
                        startActivityForResult(intent,1001)
                    }
                }else btRefound.visibility=View.GONE
                "已付款"
            }
            2 -> {
                "已退款"
            }
            3 -> {
                "已申请退款"
            }
            else -> ""
        }

        // Runs only when both dates exist. Otherwise the tvStatus state from TIME_LIMIT stands and
        // tvShare keeps its layout visibility.
        if (!data.START_TIME.isNullOrEmpty() && !data.END_TIME.isNullOrEmpty()) {
            //活动时间
            var start = TimeUtil.ymdToStamp(data.START_TIME, "yyyy-MM-dd")
            var end = TimeUtil.ymdToStamp(data.END_TIME, "yyyy-MM-dd")
            // Before the start the order counts as valid. With start=1000 and now=500, the status
            // is hidden and sharing is shown.
            if (System.currentTimeMillis() < start) {
                tvHint.text = "点击保存二维码，添加您的营长微信"
                tvStatus.visibility = View.GONE
                tvShare.visibility = View.VISIBLE
            } else {
                var now = System.currentTimeMillis()
                // At this point now is at least start, so in practice only end<now applies. With
                // start=1000, end=2000 and now=2500, the order is expired: status shown, share and
                // the top-right share button hidden.
                if (start > now || end < now) {
                    tvStatus.visibility = View.VISIBLE
                    tvShare.visibility = View.GONE
                    btRight.visibility = View.GONE
                } else {
                    tvHint.text = "点击保存二维码，添加您的营长微信"
                    tvStatus.visibility = View.GONE
                    tvShare.visibility = View.VISIBLE
                }


            }
        }


        // isNotHaveBaseInfo == 1 shows loFinish, otherwise loNotFinish. Exactly one of the two
        // entry points is visible at a time.
        if (data.isNotHaveBaseInfo == 1) {
            loFinish.visibility = View.VISIBLE
            loNotFinish.visibility = View.GONE
        } else {
            loFinish.visibility = View.GONE
            loNotFinish.visibility = View.VISIBLE
        }


    }


    // Only RESULT_OK is handled, so a cancelled child screen leaves the displayed order unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == 1001)
                    //订单详情
                    presenter?.getInfo(this, intent.getStringExtra("oid").toString())
                else if (requestCode == 1002){
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        }
    }

}
