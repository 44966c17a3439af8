/*
 * Receives a WeChat payment result. The activity creates a WeChat API with the app id, passes each
 * incoming intent to it, and gets the result back in onResp. The result's error code chooses a
 * toast. Success also posts WxPaySuccessEvent on the default EventBus. Each non-null result closes
 * the activity.
 */
package com.quavaren.ajzx.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.javabean.WxPaySuccessEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 监听微信支付的结果
 */

class WXPayEntryActivity : Activity(), IWXAPIEventHandler{

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pay_result)

        api = WXAPIFactory.createWXAPI(this, Constant.wxId)

        // handleIntent calls back into onReq or onResp on this activity.
        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This keeps getIntent current before handling the new delivery. It relies on api having
        // been set in onCreate.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored here.
     */
    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp?) {
        // A null response returns early without finishing, so the activity stays open.
        if (baseResp == null) {
            return
        }
        // Results other than 0 and -2 are treated as a failed payment.
        if (baseResp.errCode == 0) { // 0是成功
            Toast("支付成功")
            EventBus.getDefault().post(WxPaySuccessEvent())
            finish()
        } else if (baseResp.errCode == -2){ //用户取消
            Toast("取消支付")
            finish()
        } else {
            Toast("支付失败")
            finish()
        }

    }

    private val TAG = "MicroMsg.SDKSample.WXPayEntryActivity"


}
