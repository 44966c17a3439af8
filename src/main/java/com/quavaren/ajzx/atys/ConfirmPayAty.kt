/*
 * Shows an order's payment confirmation screen and starts payment through WeChat or an Alipay web
 * page. Order info is requested from ConfirmPayPresenter by oid in logicStart and again in every
 * onResume, and setInfo fills the label/value list, the header fields, the coupon rows and the pay
 * button state from the reply. The user picks a payment method with payType. The pay button then
 * either asks a second presenter, ConfirmPresenter, for a WeChat sign, which returns through
 * setWxBean and goes to the WeChat SDK, or opens WebAty on an Alipay page. paied, freeToPay and
 * freetoPay route to a follow-up screen chosen by orderType and finish with RESULT_OK. listadp and
 * api are lateinit, so initView must have run before setInfo or setWxBean touch them.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.Util.SystemUtil
import com.quavaren.ajzx.Util.alipay.PayResult
import com.quavaren.ajzx.adapter.OldConfirmItemAdp
import com.quavaren.ajzx.customviews.WeakHandler
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.AliBean
import com.quavaren.ajzx.javabean.ConfirmOrderDetailBean
import com.quavaren.ajzx.javabean.ConfirmPayInfoBean
import com.quavaren.ajzx.javabean.TempBean
import com.quavaren.ajzx.javabean.WxBean
import com.quavaren.ajzx.presenter.ConfirmPayPresenter
import com.quavaren.ajzx.presenter.ConfirmPresenter
import com.quavaren.ajzx.rxjava.SimplerObserver2
import com.quavaren.ajzx.views.ConfirmPayView
import com.quavaren.ajzx.views.ConfirmView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Implements both ConfirmPayView and ConfirmView, so callbacks from either presenter land on this
 * activity.
 */
class ConfirmPayAty : BaseAty<ConfirmPayView, ConfirmPayPresenter>(), ConfirmPayView, ConfirmView {
    /**
     * ConfirmView callback with a detail bean; it does nothing here, and the screen is filled only
     * by the ConfirmPayInfoBean overload.
     */
    override fun setInfo(confirmOrderDetailBean: ConfirmOrderDetailBean) {

    }

    /**
     * The same list instance is handed to listadp, so setInfo changes it in place and then calls
     * notifyDataSetChanged to redraw.
     */
    private val itemDatas = ArrayList<TempBean>()

    /**
     * 1 means WeChat and 2 means Alipay, as set by the two option rows; WeChat is the default.
     */
    private var payType = 1
    /**
     * Starts as the "oid" intent extra and is replaced by ORDER_ID on each setInfo; it is used for
     * info requests, the WeChat sign, the Alipay URL and the PaySuccessAty extra.
     */
    private var oid: String? = null
    /**
     * The "chatType" extra, passed on to IllDesAty as "type" for orderType 1.
     */
    private var type:String?=null
    private lateinit var listadp : OldConfirmItemAdp
    private lateinit var confirmPresenter: ConfirmPresenter
    /**
     * Holds RELATION_ID from the server, or "" when it is missing; it is sent as "cmid", "qid" or
     * "rfid" depending on orderType.
     */
    private  var id_2 = ""
    /**
     * Stays -1 until setInfo runs; the routing methods have no branch for -1 or for any value
     * other than 1, 2, 3, 5, 7 and 10, so in those cases they do nothing.
     */
    private var orderType = -1

    override fun bindView(): ConfirmPayView = this

    /**
     * Besides returning the main presenter, this builds a ConfirmPresenter, calls createModule and
     * then binds this view to it; in this class it is used only for the WeChat sign request.
     */
    override fun createPresenter(): ConfirmPayPresenter {
        confirmPresenter = ConfirmPresenter()
        confirmPresenter.createModule()
        confirmPresenter.bindView(this)
        return ConfirmPayPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_confirm_pay
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "确认支付"
        // Falls back to FROM_REMOTE when the intent has no "from" extra.
        fromType = intent.getIntExtra("from", FROM_REMOTE)

        type = intent.getStringExtra("chatType")

        // Creates and registers the WeChat API with Constant.wxId; setWxBean sends its request
        // through this instance.
        api = WXAPIFactory.createWXAPI(this, Constant.wxId)
        api.registerApp(Constant.wxId)

        listadp = OldConfirmItemAdp(itemDatas)
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.listView).adapter = listadp


        // logicStart and onResume send this id with their info requests.
        oid =intent.getStringExtra("oid")

    }

    override fun logicStart() {
        // presenter is nullable, so the request is skipped when it is null.
        presenter?.getInfo(this, oid)
    }

    override fun setListener() {
        // Each option row checks its own radio button and unchecks the other by hand, then records
        // the choice in payType.
        findViewById<LinearLayout>(R.id.loWx).setOnClickListener {
            findViewById<RadioButton>(R.id.rgWx).isChecked = true
            findViewById<RadioButton>(R.id.rgAli).isChecked = false
            payType = 1
        }
        findViewById<LinearLayout>(R.id.loAli).setOnClickListener {
            findViewById<RadioButton>(R.id.rgWx).isChecked = false
            findViewById<RadioButton>(R.id.rgAli).isChecked = true
            payType = 2
        }
        findViewById<TextView>(R.id.btPay).setOnClickListener {
            when (payType) {
                1 -> {
                    if (SystemUtil.isWeixinAvilible(this)) {
                        // The sign reply comes back through setWxBean, which hands it to the
                        // WeChat SDK.
                        confirmPresenter?.getWechatSign(this, oid)
                    } else {
                        Toast("请先安装微信")
                    }
                }
                2 -> {
                    if (SystemUtil.isAliPayInstalled(this)) {
                        // This path opens a web page with "isPay" set and does not call
                        // setAliPaySign. The URL is
                        // h5Url?unionid=<wUid>&url=<alipayUrl>?orderId=<oid>, concatenated as
                        // plain strings.
                        val intent = Intent(this, WebAty::class.java)
                        intent.putExtra("isPay", true)
                        intent.putExtra("url", Urls.h5Url + "?unionid=" + SPUtil.wUid + "&url=" + Urls.alipayUrl + "?orderId=" + oid)
                        startActivity(intent)
                    } else {
                        Toast("请先暗转支付宝")
                    }
                }
            }
        }
    }

    /**
     * Seconds left to pay an unpaid order, taken from data.remainingTime.
     */
    private var remainTime = 0
    /**
     * Stays true until the first countdown starts, so setInfo calls on later resumes do not start
     * more timers.
     */
    private var isF = true

    /**
     * Rebuilds the row list from scratch on each call. After clear() the list holds only rows
     * added in this call, and a row appears only when its field is non-null.
     */
    override fun setInfo(confirmPayInfoBean: ConfirmPayInfoBean) {
        itemDatas.clear()
        val data = confirmPayInfoBean.data
        data?.RELATION_NAME?.let {
            itemDatas.filter { it1 ->
                it1.name == "服务名称"
            }.ifEmpty {
                itemDatas.add(TempBean("服务名称：", it))
            }
        }
        data?.DOCTOR_NAME?.let {
            itemDatas.filter { it1 ->
                it1.name == "医生"
            }.ifEmpty {
                itemDatas.add(TempBean("医生：", it))
            }
        }
        data?.HOS_NAME?.let {
            itemDatas.filter { it1 ->
                it1.name == "所属医院"
            }.ifEmpty {
                itemDatas.add(TempBean("所属医院：", it))
            }
        }
        data?.RESERVATION_DATE?.let {
            itemDatas.filter { it1 ->
                it1.name == "预约时间"
            }.ifEmpty {
                // The value is the date, five spaces, then start-end, with a missing start or end
                // time shown as empty. For example, start "09:00" and end "10:00" give "<date>
                // 09:00-10:00".
                itemDatas.add(TempBean("预约时间：", it + "     " + (data.TIME_START ?: "") + "-" + (data.TIME_END ?: "")))
            }
        }
        data?.ADDRESS?.let {
            itemDatas.filter { it1 ->
                it1.name == "地点"
            }.ifEmpty {
                itemDatas.add(TempBean("地点：", it))
            }
        }
        data?.ORDER_AMOUNT_TOTAL?.let {
            // The amount is shown through a Double, so a total of 30 is displayed as "30.0".
            val price = it.toDouble()
            itemDatas.filter { it1 ->
                it1.name == "服务价格"
            }.ifEmpty {
                itemDatas.add(TempBean("服务价格：", "$price"))
            }
        }
        id_2 = data?.RELATION_ID?:""
        listadp.notifyDataSetChanged()
        oid = data?.ORDER_ID
        orderType = data?.ORDER_TYPE?:-1
        findViewById<TextView>(R.id.orderNum).text = data?.ORDER_NO
        findViewById<TextView>(R.id.orderPrice).text = data?.PAY_PRICE?.toString()
        findViewById<TextView>(R.id.orderTime).text = data?.ORDER_TIME
        // Shows "无" (none) when there is no coupon, otherwise PREFERENTIAL_PRICE. The two coupon
        // rows are hidden or shown on the same COUPON_NAME test.
        val cutPrice = if (data?.COUPON_NAME == null) "无" else "${data?.PREFERENTIAL_PRICE}"
        if (data?.COUPON_NAME == null) {
            findViewById<LinearLayout>(R.id.loCutName).visibility = View.GONE
            findViewById<LinearLayout>(R.id.loCutPrice).visibility = View.GONE

        } else {
            findViewById<LinearLayout>(R.id.loCutName).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.loCutPrice).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.cutPrice).text = cutPrice
        // Maps the status code to its text. For -1, 1, 2 and 3 the pay button gets the same text
        // and is made unclickable; only 0 leaves it payable. Any other code shows empty status
        // text and leaves the button as it was.
        findViewById<TextView>(R.id.orderStatus).text = when (data?.ORDER_STATUS) {

            -1 -> {
                findViewById<TextView>(R.id.btPay).text = "已取消"
                findViewById<TextView>(R.id.btPay).isClickable = false
                "已取消"
            }


            0 -> {
                // A missing remainingTime becomes 0, which starts no countdown.
                remainTime = data?.remainingTime ?: 0
                // Count down the remaining payment time once per screen
                if (remainTime > 0 && isF) {
                    // This emits 0..remainTime, with the first tick after 1 s. Mapped values
                    // count down from remainTime to 0. For example, with remainTime = 125 the
                    // first label is "支付(2分5秒)".
                    val startTime = remainTime
                    Observable.intervalRange(0, startTime.toLong() + 1, 1, 1, TimeUnit.SECONDS)
                            .map {
                                // The starting value is captured once, so a later refresh of
                                // remainTime does not shift the values shown.
                                startTime - it
                            }
                            .subscribe(object : SimplerObserver2<Long>(this@ConfirmPayAty, false) {
                                override fun onNext(t: Long) {
                                    if (t <= 0) {
                                        findViewById<TextView>(R.id.btPay).text = "已失效"
                                        findViewById<TextView>(R.id.btPay).isClickable = false
                                    } else {
                                        findViewById<TextView>(R.id.btPay).text = "支付(${t / 60L}分${t % 60L}秒)"
                                    }
                                }
                            })
                    // Set only after a timer has started, so a first call with remainTime 0 still
                    // allows a timer on a later refresh.
                    isF = false
                }
                // These lines run right after subscribe, and the first tick comes one second
                // later, so the button reads "支付" and is clickable until the countdown text
                // replaces it.
                findViewById<TextView>(R.id.btPay).text = "支付"
                findViewById<TextView>(R.id.btPay).isClickable = true
                "未支付"
            }

            1 -> {
                findViewById<TextView>(R.id.btPay).text = "已支付"
                findViewById<TextView>(R.id.btPay).isClickable = false
                "已支付"
            }

            2 -> {
                findViewById<TextView>(R.id.btPay).text = "已退款"
                findViewById<TextView>(R.id.btPay).isClickable = false
                "已退款"
            }

            3 -> {
                findViewById<TextView>(R.id.btPay).text = "退款中"
                findViewById<TextView>(R.id.btPay).isClickable = false
                "退款中"
            }

            else -> {
                ""
            }
        }

    }

    /**
     * Copies the sign fields one to one into a PayReq (packageX goes to packageValue) and sends it
     * through api. This method does not receive the payment result.
     */
    override fun setWxBean(wxBean: WxBean) {
        val data = wxBean.data

        val req = PayReq()
        req.appId = data.appid
        req.partnerId = data.partnerid
        req.prepayId = data.prepayid
        req.nonceStr = data.noncestr
        req.timeStamp = data.timestamp
        req.packageValue = data.packageX
        req.sign = data.sign

        api.sendReq(req)
    }

    /**
     * paied, freeToPay and freetoPay have identical branches, so a route changed in one of them
     * differs from the others unless all three are edited.
     */
    override fun paied(){
        // Opens the follow-up screen that matches the order type
        when(orderType){
            1 -> {
                // Order type 1 opens IllDesAty with the chat type and the relation id as "cmid".
                var intent = Intent(this, IllDesAty::class.java)
                intent.putExtra("type", type)
                intent.putExtra("cmid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            2 -> {
                var intent = Intent(this, WebAty::class.java)
                // Order type 2 opens the faceDetail page inside WebAty, with a fixed title.
                intent.putExtra("url", Urls.h5Url + "?unionid=" + SPUtil.wUid + "&url=" + Urls.faceDetail)
                intent.putExtra("title", "名家面对面")
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            3 -> {
                // Order type 3 passes the relation id as "qid".
                var intent = Intent(this, QuickCheckBuySucessAty::class.java)
                intent.putExtra("qid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            5 -> {
                // Order type 5 passes the relation id as "rfid".
                var intent = Intent(this, RemotePaySucessAty::class.java)
                intent.putExtra("rfid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            7 -> {
                // Order type 7 passes the order id and uses request code 1001, but this activity
                // finishes right after starting it.
                var intent = Intent(this, PaySuccessAty::class.java)
                intent.putExtra("oid", oid)
                startActivityForResult(intent, 1001)
                setResult(Activity.RESULT_OK)
                finish()
            }
            // Order type 10 opens no screen and only returns RESULT_OK to the caller.
            10 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }




    }

    /**
     * Same routing as paied.
     */
    override fun freeToPay(){
        // Opens the follow-up screen that matches the order type
        when(orderType){
            1 -> {
                var intent = Intent(this, IllDesAty::class.java)
                intent.putExtra("type", type)
                intent.putExtra("cmid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            2 -> {
                var intent = Intent(this, WebAty::class.java)
                intent.putExtra("url", Urls.h5Url + "?unionid=" + SPUtil.wUid + "&url=" + Urls.faceDetail)
                intent.putExtra("title", "名家面对面")
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            3 -> {
                var intent = Intent(this, QuickCheckBuySucessAty::class.java)
                intent.putExtra("qid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            5 -> {
                var intent = Intent(this, RemotePaySucessAty::class.java)
                intent.putExtra("rfid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            7 -> {
                var intent = Intent(this, PaySuccessAty::class.java)
                intent.putExtra("oid", oid)
                startActivityForResult(intent, 1001)
                setResult(Activity.RESULT_OK)
                finish()
            }
            10 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }



    /**
     * The what tag shared by the Alipay worker thread and aliHandler.
     */
    private val SDK_PAY_FLAG = 1010
    /**
     * Handles only SDK_PAY_FLAG messages: it wraps the SDK result map in PayResult and shows a
     * toast on success. Other statuses show nothing, and the callback returns false for every
     * message.
     */
    val aliHandler: WeakHandler = WeakHandler(Handler.Callback {
        when (it.what) {
            SDK_PAY_FLAG -> {
                // obj is the Map returned by payV2 in setAliPaySign.
                val result = it.obj as Map<String, String>
                val payResult = PayResult(result)
                // 判断resultStatus 为9000则代表支付成功
                if (payResult.resultStatus == "9000") {
                    Toast("支付成功")
                }
            }
        }
        return@Callback false
    })

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its true argument asks
     * the SDK to show its loading view. The result map is logged under "msp" and posted to
     * aliHandler, where the success toast is shown.
     */
    override fun setAliPaySign(aliBean: AliBean) {

        val payRunnable = Runnable {
            val alipay = PayTask(this@ConfirmPayAty)
            val result = alipay.payV2(aliBean.data, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            aliHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Set from the "from" extra in initView.
     */
    private  var fromType = FROM_REMOTE


    /**
     * FROM_REMOTE (0) is the default for the "from" extra. FROM_ONLINE (1) can be reassigned only
     * inside this class.
     */
    companion object {
        val FROM_REMOTE = 0
        var FROM_ONLINE = 1
            private set

    }

    /**
     * Created in initView and used by setWxBean.
     */
    private lateinit var  api: IWXAPI

    /**
     * Requests the order info again on every resume, for example when returning from the Alipay
     * web page, so the status and button reflect the server. isF keeps this from starting a second
     * countdown.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getInfo(this, oid)
    }



    /**
     * Same routing as paied and freeToPay.
     */
    override fun freetoPay() {
        // Opens the follow-up screen that matches the order type
        when(orderType){
            1 -> {
                var intent = Intent(this, IllDesAty::class.java)
                intent.putExtra("type", type)
                intent.putExtra("cmid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            2 -> {
                var intent = Intent(this, WebAty::class.java)
                intent.putExtra("url", Urls.h5Url + "?unionid=" + SPUtil.wUid + "&url=" + Urls.faceDetail)
                intent.putExtra("title", "名家面对面")
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            3 -> {
                var intent = Intent(this, QuickCheckBuySucessAty::class.java)
                intent.putExtra("qid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            5 -> {
                var intent = Intent(this, RemotePaySucessAty::class.java)
                intent.putExtra("rfid", id_2)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            7 -> {
                var intent = Intent(this, PaySuccessAty::class.java)
                intent.putExtra("oid", oid)
                startActivityForResult(intent, 1001)
                setResult(Activity.RESULT_OK)
                finish()
            }
            10 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

}
