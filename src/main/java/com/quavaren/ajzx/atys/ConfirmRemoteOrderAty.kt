/*
 * Confirms a paid order for one of three services chosen by the "from" extra (0, 1 or 2), then
 * hands the created order to the payment screen. initView reads the extras and sets mode-specific
 * labels. logicStart asks the presenter for price and doctor data, which comes back through
 * setConfirmData. That callback fills the screen and stores the coupon id and service type used
 * later by the coupon picker and the commit button. Server replies arrive in setResp or
 * commitResp, which open the next screen and usually close this one with RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.R
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzx.javabean.RemoteConfirmOrderBean
import com.quavaren.ajzx.loadIOHead
import com.quavaren.ajzx.presenter.ConfirmRemotePresenter
import com.quavaren.ajzx.views.ConfirmRemoteView
import kotlinx.android.synthetic.main.confirm_remote_order.*

class ConfirmRemoteOrderAty :
    BaseAty<ConfirmRemoteView, ConfirmRemotePresenter>(), ConfirmRemoteView {
    // Replaced in initView by the "docId" extra, or by an empty string when that extra is missing.
    private var docId = "d"
    // Filled by setConfirmData and by the coupon picker result, and sent with every data request
    // and commit; null means no coupon.
    private var couponId: String? = null
    private var from = 0
    // Passed to both presenter loads; it starts at 0 and is set to 1 once the user returns from
    // the coupon picker with RESULT_OK.
    private var type: Int = 0
    private var documentId: String? = null
    private var planId: String? = null
    override fun getLayout(): Int {
        return R.layout.confirm_remote_order
    }

    override fun initView() {
        tvTitle.text = "订单确认"
        docId = intent.getStringExtra("docId") ?: ""
        documentId = intent.getStringExtra("documentId")
        from = intent.getIntExtra("from", 0)
        // Read here but only forwarded later, to IllDesAty as "type" and to ConfirmPayAty as
        // "chatType".
        chartType = intent.getStringExtra("ctype")
        planId = intent.getStringExtra("planId")
        // The same from value picks both the price label here and the notice text below; any value
        // other than 0, 1 or 2 leaves both unchanged.
        when (from) {
            0 -> tvName.text = "远程随访价格"
            1 -> tvName.text = "在线咨询价格"
            2 -> tvName.text = "随访管理价格"
        }
        // Mode 2 clears the notice and hides the hint, while modes 0 and 1 show it.
        when (from) {

            0 -> {
                tvTag.text = "医生如果48 小时未回复，则自动退款到原支付账户，一旦购买，不可以退款。"
                tvhint.visibility = View.VISIBLE
            }
            1 -> {
                tvTag.text =
                    "医生的回答只作为健康咨询类建议，不能作为诊断和治疗依据。 咨询建议不能代替医生面诊。 预计3小时内回复，超过24小时自动退款。"
                tvhint.visibility = View.VISIBLE
            }
            2 -> {
                tvTag.text = ""
                tvhint.visibility = View.GONE
            }
        }
    }

    // Called on start and again after a coupon is picked, so each call reloads prices with the
    // current couponId and type; mode 2 looks the data up by planId, and the other modes by docId.
    override fun logicStart() {
        if (from == 2) {
            presenter?.getInfo(this,planId?:"",type,couponId)
        } else {
            presenter?.getData(this, docId, couponId, type, from)
        }
    }

    override fun setListener() {
        btLeft.setOnClickListener {
            // In mode 2 going back still reports RESULT_OK to the caller.
            if (from == 2) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        btChooseCoupon.setOnClickListener {
            val intent = Intent(this, ChooseCouponAty::class.java)
            intent.putExtra("type", ChooseCouponAty.FROM_REMOTE)
            intent.putExtra("serviceId",docId)
            // serviceType stays empty until setConfirmData has run, so opening the picker earlier
            // sends an empty value.
            intent.putExtra("serviceType",serviceType)
            intent.putExtra("couponId",couponId)
            startActivityForResult(intent, 1001)
        }
        // Each mode commits through a different presenter call; from values outside 0 to 2 do
        // nothing.
        btCommit.setOnClickListener {
            when (from) {

                0 -> {
                    presenter?.commit(this, docId, couponId)
                }
                1 -> {
                    presenter?.commitOnlineOrder(this, docId, documentId, couponId)
                }
                2 -> {
                    presenter?.coomitManagerOrder(this, planId ?: "", couponId)
                }
            }

        }
    }

    override fun bindView(): ConfirmRemoteView {
        return this
    }

    override fun createPresenter(): ConfirmRemotePresenter {
        return ConfirmRemotePresenter()
    }

    private var serviceType: String = ""

    override fun setConfirmData(data: RemoteConfirmOrderBean.Data) {
        doctorName.text = data.DOCTOR_NAME
        doctorHos.text = data.HOS_NAME
        docType.text = data.DPT_NAME
        // Mode 1 shows CONSULTING_FEE with no currency sign, while the other modes prefix one;
        // actPrice below always shows payPrice as is.
        tvPrice.text = when (from) {

            0 -> {
                "￥" + data.REMOTE_FOLLOWUP_FEE
            }
            1 -> {
                data.CONSULTING_FEE.toString()
            }
            else -> {
                "￥" + data.payPrice
            }
        }

        serviceType = data.SERVICE_TYPE?:""


        actPrice.text = data.payPrice
        // EDUCATION_TITLE 1 to 6 maps to an academic prefix, and any other value gives an empty
        // prefix.
        val title = when (data.EDUCATION_TITLE) {

            1 -> {
                "教授"
            }
            2 -> {
                "副教授"
            }
            3 -> {
                "研究员"
            }
            4 -> {
                "副研究员"
            }
            5 -> {
                "讲师"
            }
            6 -> {
                "助教"
            }
            else -> {
                ""
            }

        }
        // The prefix is joined with the doctor grade, so EDUCATION_TITLE 2 with DOCTOR_TITLE 1
        // gives "副教授 主任医师". A DOCTOR_TITLE outside 1 to 5 drops the prefix and shows only "医师".
        docTitle.text = when (data.DOCTOR_TITLE) {

            1 -> {
                title + " 主任医师"
            }
            2 -> {
                title + " 副主任医师"
            }
            3 -> {
                title + " 主治医师"
            }
            4 -> {
                title + " 住院医师"
            }
            5 -> {
                title + " 主诊医师"
            }
            else -> {
                "医师"
            }
        }
        // Takes the coupon the server applied, which replaces any value chosen before this reload.
        couponId = data.PATIENT_COUPON_ID
        // Status "1" shows the discount, "-1" shows that no coupon is available, and any other
        // status ending in "0" shows that none is used. Other values and null leave the label as
        // it was.
        if (data.couponStatus == "1") {
            couponPrice.text = "-" + data.PREFERENTIAL_PRICE
        } else if (data.couponStatus == "-1") {
            couponPrice.text = "无可用优惠券"
        }  else if (data.couponStatus?.endsWith("0") == true) {
            couponPrice.text = "不使用优惠券"
        }

        loadIOHead(doctorAva, Urls.head + data.HEAD_PIC)
    }

    // Codes 201, 202 and 203 each carry an id in msg and move to payment, the illness description
    // or chat, closing this screen with RESULT_OK; any other code only shows msg as a toast.
    override fun setResp(code: Int, msg: String) {
        when (code) {

            201 -> {
                val intent = Intent(this, ConfirmPayAty::class.java)
                intent.putExtra("oid", msg)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            202 -> {
                val intent = Intent(this, IllDesAty::class.java)
                intent.putExtra("cmid", msg)
                intent.putExtra("type", chartType)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            203 -> {
                //聊天
                val intent = Intent(this, ChatAty::class.java)
                intent.putExtra("cmid", msg)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {
                Toast(msg)
            }
        }
    }

    private var chartType: String? = null

    // msg is the order id for ConfirmPayAty. In mode 2 this screen stays open until that screen
    // returns, which is handled under request 10002 below.
    override fun commitResp(msg: String) {
        val intent = Intent(this, ConfirmPayAty::class.java)
        intent.putExtra("oid", msg)
        intent.putExtra("chatType", chartType)
        startActivityForResult(intent, 10002)
        if (from != 2) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so a coupon choice or payment made before backing out
        // leaves this screen's state untouched.
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == 1001) {
            couponId = data?.getStringExtra("couponId")
            // "-1" from the picker means no coupon is wanted, so the id is cleared before
            // reloading; a null intent also leaves couponId null, but that path skips the label
            // change.
            if (couponId == "-1") {
                couponId = null
                type = 1
                couponPrice.text = "不使用优惠券"
                logicStart()
            } else {
                type = 1
                logicStart()
            }
        }
        // Reached mainly in mode 2, the only mode that keeps this screen open while paying; a
        // successful payment closes it with RESULT_OK.
        if (requestCode == 10002) {
            setResult(Activity.RESULT_OK)
            finish()

        }
    }
}
