/*
 * Shows one training camp's picture and price and runs its purchase flow. It first fills the
 * screen from values held in Constant, and setData later replaces them with the fetched bean and
 * stores its package id back into Constant. The pay button asks the presenter to verify the
 * package, and packageVerifyResp routes each result code to a dialog, a toast or another screen.
 * Request codes 1002 and 1001 chain the screens: after an OK result from 1002, the package
 * confirmation screen opens under 1001. An OK result from 1001 then finishes this screen with
 * RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.Util.glide.ProgressInterceptor
import com.quavaren.ajzx.Util.glide.ProgressListener
import com.quavaren.ajzx.customviews.MyRoundView
import com.quavaren.ajzx.event.PaySuccessEvent
import com.quavaren.ajzx.event.RefreshTodayEvent
import com.quavaren.ajzx.javabean.ServiceDetailBean
import com.quavaren.ajzx.javabean.TryItBean
import com.quavaren.ajzx.presenter.ServiceDetailPresenter
import com.quavaren.ajzx.views.ServiceDetailView
import com.quavaren.ajzx.winodws.MyDialog
import com.quavaren.ajzx.winodws.MyDialogBuilder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServiceDetailAty : BaseAty<ServiceDetailView, ServiceDetailPresenter>(), ServiceDetailView {

    private var isCompleted = 0

    override fun bindView(): ServiceDetailView = this

    override fun createPresenter(): ServiceDetailPresenter = ServiceDetailPresenter()

    override fun getLayout(): Int = R.layout.aty_service_detail

    /**
     * Sets the header title and copies Constant.isCompelete into the field.
     */
    override fun initView() {
        val tvTitle = findViewById(R.id.tvTitle) as TextView
        tvTitle.setText("训练营详情")
        isCompleted = Constant.isCompelete
    }

    override fun logicStart() {

        // The listener is keyed by the same URL that Glide loads below, so progress for that
        // picture reaches the tvPro label; onDestroy removes all listeners again.
        ProgressInterceptor.addListener(Constant.serviceBg, object : ProgressListener {
            override fun onProgress(progress: Int) {
                // Progress can be reported off the main thread, so view changes are posted to the
                // UI thread; the label stays visible with the percentage until progress reaches
                // 100 and is then hidden.
                runOnUiThread {
                    if (progress < 100) {
                        findViewById<View>(R.id.tvPro).let {
                            it as TextView
                            it.text = "训练营图片加载中..." + progress
                            it.visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<View>(R.id.tvPro).let {
                            it as TextView
                            it.visibility = View.GONE
                        }
                    }
                }
            }
        })
        // SimpleTarget gets the decoded drawable rather than binding it straight to a view, so the
        // aspect ratio can be read before it is applied.
        Glide.with(this).load(Constant.serviceBg).into(object : SimpleTarget<GlideDrawable>() {

            override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                resource?.let {
                    logIt("${it.intrinsicWidth}-${it.intrinsicHeight}")
                    findViewById<View>(R.id.img).let {
                        it as MyRoundView
                        it.setImageDrawable(resource as Drawable?)
                        // The ratio is height over width; for example, a 750 by 500 picture gives
                        // 500 / 750 ≈ 0.667, which MyRoundView receives through setRatio.
                        it.setRatio(resource?.intrinsicHeight!!.toFloat() / resource.intrinsicWidth!!)
                    }
                }
            }
        })
        // Shows the price from Constant until setData replaces it with the bean's price.
        findViewById<View>(R.id.orderPrice).let {
            it as TextView
            it.setText("￥${Constant.servicePrice}")
        }

    }

    override fun setListener() {
        findViewById<View>(R.id.btLeft).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Purchase starts only through the presenter; its answer comes back in packageVerifyResp.
        findViewById<View>(R.id.btPay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.packageVerify(this@ServiceDetailAty, Constant.servicePacketId)
            }
        })
    }

    /**
     * The code selects the next step, and msg carries different data per code: a camp name for
     * -200, an order id for 201, and display text for 202, 204 and any unknown code.
     */
    override fun packageVerifyResp(code: Int, msg: String) {
        when (code) {
            -200 -> {
                // Offers to convert the current camp named in msg. The first button opens
                // CutUpdateAty with the package id and price, and this screen closes with
                // RESULT_OK. The second button goes to HealJudgeAty, as code 200 does.
                MyDialogBuilder(this@ServiceDetailAty)
                        .setTitle("""您当前的训练营<font color="#ec5f2b">{${msg}}</font>可折算用于购买该训练营，是否折算？""")
                        .setNames(arrayOf("折算", "直接购买"))
                        .setColors(arrayOf(resources.getColor(R.color.text_red), resources.getColor(R.color.text_666)))
                        .setClicks(arrayOf(MyDialog.OnButtonClick {
                            it.dismiss()
                            //折算
                            var intent = Intent(this@ServiceDetailAty, CutUpdateAty::class.java)
                            intent.putExtra("pid", Constant.servicePacketId)
                            intent.putExtra("price", Constant.servicePrice)
                            startActivity(intent)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }, MyDialog.OnButtonClick {
                            it.dismiss()
                            var intent = Intent(this@ServiceDetailAty, HealJudgeAty::class.java)
                            startActivityForResult(intent, 1002)
                        })).getDialog()?.showIt()
            }
            // Purchase is allowed; HealJudgeAty runs first, and its OK result under 1002 leads to
            // the confirmation screen in onActivityResult.
            200 -> {//可以购买新套餐
                startActivityForResult(Intent(this@ServiceDetailAty, HealJudgeAty::class.java), 1002)
            }
            201 -> {
                // There is an unpaid order; the first button passes msg as the order id to
                // ConfirmPayAty, and the second only closes the dialog.
                MyDialogBuilder(this@ServiceDetailAty)
                        .setTitle("你有一个未支付的订单，是否前去支付？")
                        .setNames(arrayOf("去支付", "取消"))
                        .setColors(arrayOf(resources.getColor(R.color.text_red), resources.getColor(R.color.text_666)))
                        .setClicks(arrayOf(MyDialog.OnButtonClick {
                            it.dismiss()
                            var intent = Intent(this@ServiceDetailAty, ConfirmPayAty::class.java)
                            intent.putExtra("oid", msg)
                            startActivityForResult(intent, 1001)

                            finish()
                        }, MyDialog.OnButtonClick {
                            it.dismiss()
                        })).getDialog()?.showIt()
            }
            202 -> {
                // The server text is shown as is; confirming closes this screen without setting a
                // result.
                MyDialogBuilder(this@ServiceDetailAty)
                        .setTitle("${msg}")
                        .setNames(arrayOf("确定", "取消"))
                        .setColors(arrayOf(resources.getColor(R.color.text_red), resources.getColor(R.color.text_666)))
                        .setClicks(arrayOf(MyDialog.OnButtonClick {
                            it.dismiss()
                            finish()
                        }, MyDialog.OnButtonClick {
                            it.dismiss()
                        })).getDialog()?.showIt()
            }
            203 -> {//该训练营无法重复购买
                // The camp cannot be bought twice; confirming opens DiseaseManagerAty, which lists
                // the camps, and closes this screen.
                MyDialogBuilder(this@ServiceDetailAty)
                        .setTitle("抱歉，该训练营无法重复购买，如需参与其他训练营，点击“确认”查看训练营列表")
                        .setNames(arrayOf("确定", "取消"))
                        .setColors(arrayOf(resources.getColor(R.color.text_red), resources.getColor(R.color.text_666)))
                        .setClicks(arrayOf(MyDialog.OnButtonClick {
                            it.dismiss()
                            var intent = Intent(this@ServiceDetailAty, DiseaseManagerAty::class.java)
                            startActivity(intent)
                            finish()
                        }, MyDialog.OnButtonClick {
                            it.dismiss()
                        })).getDialog()?.showIt()
            }
            204 -> {
                // Like 203 but with the server's text; this branch also sets RESULT_OK before
                // finishing, so the caller sees a success result.
                MyDialogBuilder(this@ServiceDetailAty)
                        .setTitle(msg)
                        .setNames(arrayOf("确定", "取消"))
                        .setColors(arrayOf(resources.getColor(R.color.text_red), resources.getColor(R.color.text_666)))
                        .setClicks(arrayOf(MyDialog.OnButtonClick {
                            it.dismiss()
                            var intent = Intent(this@ServiceDetailAty, DiseaseManagerAty::class.java)
                            startActivity(intent)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }, MyDialog.OnButtonClick {
                            it.dismiss()
                        })).getDialog()?.showIt()
            }
            else -> {
                // Any code not matched above only shows msg as a toast.
                Toast(msg)
            }
        }

    }

    /**
     * A 202 code only shows the bean's message; any other code opens ConfirmPackNewAty for the
     * current package under request 1001.
     */
    override fun commitServiceResp(baseBean: TryItBean) {

        if (baseBean.code == 202) {
            Toast(baseBean.msg.toString())
        } else {
            val intent = Intent(this@ServiceDetailAty, ConfirmPackNewAty::class.java)
            intent.putExtra("pid", Constant.servicePacketId)
            startActivityForResult(intent, 1001)
        }
    }

    override fun commitFailed(msg: String) {
        Toast(msg)
    }

    /**
     * Applies the fetched detail: the publicity picture goes through the same progress and ratio
     * handling as logicStart, and the price label is overwritten.
     */
    override fun setData(serviceDetailBean: ServiceDetailBean) {
        // A null picture URL falls back to an empty key here, while Glide below still gets the
        // nullable value.
        ProgressInterceptor.addListener(serviceDetailBean.data.publicitY_PICTURES ?: "", object : ProgressListener {
            override fun onProgress(progress: Int) {
                logIt("加载进度${progress}")
                runOnUiThread {
                    if (progress < 100) {
                        findViewById<View>(R.id.tvPro).let {
                            it as TextView
                            it.text = "训练营图片加载中..." + progress
                            it.visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<View>(R.id.tvPro).let {
                            it as TextView
                            it.visibility = View.GONE
                        }
                    }
                }
            }

        })

        Glide.with(this).load(serviceDetailBean.data.publicitY_PICTURES).into(object : SimpleTarget<GlideDrawable>() {

            override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                resource?.let {
                    logIt("${it.intrinsicWidth}-${it.intrinsicHeight}")
                    findViewById<View>(R.id.img).let {
                        it as MyRoundView
                        it.setImageDrawable(resource as Drawable?)
                        it.setRatio(resource?.intrinsicHeight!!.toFloat() / resource.intrinsicWidth!!)
                    }
                }
            }
        })
        // Stores the bean's package id where the pay button, commitServiceResp and
        // onActivityResult read it, so later steps use the fetched package and not the earlier
        // value.
        Constant.servicePacketId = serviceDetailBean.data.pacK_ID
        findViewById<View>(R.id.orderPrice).let {
            it as TextView
            it.setText("￥${serviceDetailBean.data.price}")
        }

    }

    /**
     * On a posted PaySuccessEvent, runs on the posting thread, asks listeners of RefreshTodayEvent
     * to refresh, then closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun paySuccess(event: PaySuccessEvent) {
        EventBus.getDefault().post(RefreshTodayEvent())
        finish()
    }

    /**
     * Cancelled or failed results are ignored. An OK result from 1001 means the purchase finished,
     * so that result is passed up. An OK result from 1002 continues to the confirmation step with
     * the current package id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1001) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        if (requestCode == 1002) {
            val intent = Intent(this@ServiceDetailAty, ConfirmPackNewAty::class.java)
            intent.putExtra("pid", Constant.servicePacketId)
            startActivityForResult(intent, 1001)
        }
    }

    /**
     * Cleans up what this screen set up: the progress listeners registered in logicStart and
     * setData, and this screen's EventBus subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProgressInterceptor.removeListeners()
        EventBus.getDefault().unregister(this@ServiceDetailAty)
    }
}
