/*
 * Shows one order's confirmation details and lets the user pay for it by WeChat or through an
 * Alipay web page. createPresenter builds the main ConfirmPresenter plus an order-detail presenter
 * and a profile presenter, and bindView attaches this activity as the view for the other two.
 * Order info is requested in logicStart and again on every onResume. The ConfirmOrderDetailBean
 * reply fills the rows, the status and the payment countdown. The OrderDetailBean reply moves on
 * to PaySuccessAty once the order reads as paid, using pid, ppid and infoBean gathered by the
 * other replies.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.View
import com.alipay.sdk.app.PayTask
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.Util.alipay.PayResult
import com.quavaren.ajzx.adapter.OldConfirmItemAdp
import com.quavaren.ajzx.customviews.WeakHandler
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.AliBean
import com.quavaren.ajzx.javabean.ConfirmOrderDetailBean
import com.quavaren.ajzx.javabean.MyProfileBean
import com.quavaren.ajzx.javabean.OrderDetailBean
import com.quavaren.ajzx.javabean.TempBean
import com.quavaren.ajzx.javabean.WxBean
import com.quavaren.ajzx.javabean.WxPaySuccessEvent
import com.quavaren.ajzx.presenter.ChangeArchivePresenter
import com.quavaren.ajzx.presenter.ConfirmPresenter
import com.quavaren.ajzx.presenter.OrderDetailPresenter
import com.quavaren.ajzx.views.ChangeArchiveView
import com.quavaren.ajzx.views.ConfirmView
import com.quavaren.ajzx.views.OrderDetailView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.aty_confirmorder.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfrimOrderAty : BaseAty<ConfirmView, ConfirmPresenter>(), ConfirmView,
    OrderDetailView, ChangeArchiveView {
    /**
     * Profile data filled in by setProfile and forwarded to PaySuccessAty; it stays null until a
     * profile reply has arrived.
     */
    private var infoBean: MyProfileBean.DataBean? = null
    private lateinit var api: IWXAPI
    private lateinit var topListAdp: OldConfirmItemAdp
    /**
     * pid and ppid come from the confirm-detail reply and are empty until it arrives; they feed
     * the profile request and PaySuccessAty.
     */
    private var pid: String = ""
    private var ppid: String = ""
    /**
     * What tags the message posted from the Alipay worker thread, so aliHandler can recognise it.
     */
    private val SDK_PAY_FLAG = 1010
    /**
     * 1 means WeChat and 2 means Alipay; the default of 1 matches WeChat being preselected.
     */
    private var payType = 1
    private var oid: String = ""
    private var isc: Int = 0
    /**
     * Guards countDown so only one timer task is ever scheduled, because setInfo runs again on
     * every resume.
     */
    var isCouting = false
    private val timer = Timer()
    /**
     * Seconds left to pay; the timer thread decrements it once per 1000 ms tick.
     */
    var remainTime = 0
    private lateinit var orderDetailPresenter: OrderDetailPresenter
    private lateinit var profilePresenter: ChangeArchivePresenter
    /**
     * Backing list of the adapter; setInfo checks it by row name so that repeated fetches do not
     * add duplicate rows.
     */
    private val tempDatas: ArrayList<TempBean> = ArrayList()


    /**
     * Relies on createPresenter having already assigned both lateinit presenters, otherwise
     * accessing them throws.
     */
    override fun bindView(): ConfirmView {
        orderDetailPresenter.createModule()
        orderDetailPresenter.bindView(this)

        profilePresenter.createModule()
        profilePresenter.bindView(this)
        return this
    }

    override fun createPresenter(): ConfirmPresenter {
        orderDetailPresenter = OrderDetailPresenter()
        profilePresenter = ChangeArchivePresenter()
        return ConfirmPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_confirmorder
    }

    override fun initView() {
        tvTitle.text = "确认订单"
        // The caller must supply the oid extra, since every request and payment on this screen is
        // keyed by it.
        oid = intent.getStringExtra("oid")
        isc = intent.getIntExtra("isc", 0);
        // Registers the app id with WeChat so the later sendReq in setWxBean can launch payment.
        api = WXAPIFactory.createWXAPI(this, Constant.wxId);
        api.registerApp(Constant.wxId);
        topListAdp = OldConfirmItemAdp(tempDatas)
        listView.adapter = topListAdp
    }

    override fun logicStart() {
        presenter?.getInfo(this, oid)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun wxPaySuccess(wxPaySuccessEvent: WxPaySuccessEvent) {

    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun setListener() {
        // These two rows behave as a radio pair, and payType is read only when the pay button is
        // clicked.
        loWx.setOnClickListener {
            rgWx.isChecked = true
            rgAli.isChecked = false
            payType = 1
        }
        loAli.setOnClickListener {
            rgWx.isChecked = false
            rgAli.isChecked = true
            payType = 2
        }
        btPay.setOnClickListener {
            when (payType) {
                1 -> {
                    if (SystemUtil.isWeixinAvilible(this)) {
                        // The signed WeChat request comes back through setWxBean.
                        presenter?.getWechatSign(this, oid)
                    } else {
                        Toast("请先安装微信")
                    }
                }
                2 -> {
                    if (SystemUtil.isAliPayInstalled(this)) {
                        // Alipay is paid through a WebAty page whose URL carries the stored union
                        // id and the order id, not through setAliPaySign.
                        startActivity(Intent(this, WebAty::class.java).apply {
                            putExtra("isPay", true)
                            putExtra(
                                "url", "${Urls.h5Url}?unionid=${SPUtil.wUid}&url=${Urls.alipayUrl}?orderId=$oid"
                            )
                        })
                    } else {
                        Toast("请先安装支付宝")
                    }
                }

            }
        }
    }

    /**
     * Re-querying the order detail lets setInfo(OrderDetailBean) see the paid status and open the
     * success screen.
     */
    override fun freetoPay() {
        Toast("支付成功")
        orderDetailPresenter.getInfo(this, oid)
    }

    override fun setInfo(confirmOrderDetailBean: ConfirmOrderDetailBean) {
        confirmOrderDetailBean.data.apply {
            // Each row is added only if no row with that name exists, so refreshes keep just one
            // copy.
            if (tempDatas.filter { it.name == "服务名称" }.isEmpty()) {
                topListAdp.addData(TempBean("服务名称", RELATION_NAME))
            }
            if (tempDatas.filter { it.name == "有效期" }.isEmpty()) {
                topListAdp.addData(TempBean("有效期", TIME_LIMIT.toString() + TIME_UNIT))
            }
            if (tempDatas.filter { it.name == "服务价格" }.isEmpty()) {
                topListAdp.addData(TempBean("服务价格", ORDER_AMOUNT_TOTAL.toString()))
            }
            // With no coupon name, the discount rows are hidden and the price reads "无"; otherwise
            // they show the preferential price.
            cutPrice.text = if (COUPON_NAME == null) {
                loCutName.visibility = View.GONE
                loCutPrice.visibility = View.GONE
                "无"
            } else {
                loCutName.visibility = View.VISIBLE
                loCutPrice.visibility = View.VISIBLE
                PREFERENTIAL_PRICE.toString()
            }

            orderNum.text = ORDER_NO
            orderTime.text = ORDER_TIME
            pid = PACK_ID
            ppid = RELATION_ID
            // Status 0 means unpaid and starts the countdown; 1, 2, -1 and 3 disable the button
            // with a matching label. Any other value clears the status text and leaves the button
            // as it was.
            orderStatus.text = when (ORDER_STATUS) {
                0 -> {
                    remainTime = this.remainingTime
                    if (remainTime > 0) {
                        countDown()
                    }
                    btPay.text = "支付"
                    btPay.isClickable = true
                    "未支付"
                }
                1 -> {
                    btPay.text = "已支付"
                    btPay.isClickable = false
                    "已支付"
                }
                2 -> {
                    btPay.text = "已退款"
                    btPay.isClickable = false
                    "已退款"
                }
                -1 -> {
                    btPay.text = "已取消"
                    btPay.isClickable = false
                    "已取消"
                }
                3 -> {
                    btPay.text = "退款中"
                    btPay.isClickable = false
                    "退款中"
                }
                else -> ""
            }
            orderPrice.text = "￥$PAY_PRICE"

        }


    }

    // Counts the remaining payment time down once per second on the pay button
    private fun countDown() {
        if (!isCouting) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread, so the button updates are posted with
                    // runOnUiThread. For example, 125 seconds becomes 124 on the first tick (delay
                    // 0) and shows "支付(2分4秒)". After reaching zero, the task keeps ticking and the
                    // "已失效" text stays.
                    remainTime--
                    if (remainTime <= 0) {
                        runOnUiThread {
                            btPay.text = "已失效"
                            btPay.isClickable = false
                        }
                    } else {
                        runOnUiThread {
                            val miniuteLeft: Int =
                                remainTime / 60
                            val secondLeft: Int =
                                (remainTime % 60)
                            btPay.text = "支付($miniuteLeft" + "分" + secondLeft + "秒)"
                        }
                    }
                }
            }, 0, 1000)
            isCouting = true
        }
    }

    /**
     * Refreshing both presenters here catches the order state after returning from WeChat or the
     * payment web page.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getInfo(this, oid)
        orderDetailPresenter.getInfo(this, oid)
    }

    val aliHandler: WeakHandler = WeakHandler(Handler.Callback { msg ->
        if (msg.what == SDK_PAY_FLAG) {
            // The Alipay SDK result map; only status "9000" produces a success toast. Returning
            // false lets the handler's normal message handling run as well.
            val payResult = msg.obj as Map<String, String>
            val resultStatus = PayResult(payResult).resultStatus
            if (resultStatus == "9000") {
                Toast("支付成功")
            }
        }
        return@Callback false
    })

    override fun setInfo(data: OrderDetailBean) {
        data.data?.let {
            // An isNotHaveBaseInfo value of 1 triggers a profile request, whose reply sets
            // infoBean.
            if (it.isNotHaveBaseInfo == 1) {
                profilePresenter.getProfile(this, pid, ppid)
            }
            if (it.ORDER_STATUS == 1) {
                // For a paid order, PaySuccessAty gets the ids, isc and the profile, plus whether
                // base info was missing. This activity then reports RESULT_OK and finishes.
                startActivityForResult(Intent(this, PaySuccessAty::class.java).apply {
                    putExtra("pid", pid)
                    putExtra("ppid", ppid)
                    putExtra("isc", isc)
                    putExtra("oid", oid)
                    putExtra("data", infoBean as Serializable?)
                    putExtra("haveInfo", if (it.isNotHaveBaseInfo == 1) true else false)
                }, 1001)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }


    }

    override fun setProfile(myProfileBean: MyProfileBean) {
        infoBean = myProfileBean.data
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from request 1001 (PaySuccessAty) closes this screen with RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1001 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun setAliPaySign(aliBean: AliBean) {
        // payV2 blocks while the Alipay flow runs, so it runs on a new thread and hands its result
        // to aliHandler in a message.
        val runnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(aliBean.data, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            aliHandler.sendMessage(msg)

        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown task so it cannot touch views after destruction, then drops the
        // EventBus subscription.
        timer.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun setWxBean(wxBean: WxBean) {
        // Copies the server-signed WeChat fields into a PayReq unchanged; the sign covers these
        // values, so they must not be altered.
        val req = PayReq();
        wxBean.data.apply {
            req.appId = appid;
            req.partnerId = partnerid
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = packageX;
            req.sign = sign;
        }
        api.sendReq(req);
    }

}
