/*
 * Shows a quick-exam order for confirmation, fills it from presenter data and submits it.
 * logicStart asks the presenter for data, and setData fills the header, price and coupon rows.
 * setData also stores serviceId, rule, serviceType and sometimes couponId, which the click
 * listeners read later. Until data arrives, those listeners pass nulls. Choosing a coupon starts
 * ChooseCouponAty; its result resets couponId and reloads with type 1. confirmCallBack then moves
 * on by response code and finishes with RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.javabean.ConfirmQuickCheckBean
import com.quavaren.ajzx.presenter.ConfirmQuickOrderPresenter
import com.quavaren.ajzx.views.ConfirmQuickOrderView
import kotlinx.android.synthetic.main.aty_comfirm_quick.*

class ConfirmQuickOrderAty :
    BaseAty<ConfirmQuickOrderView, ConfirmQuickOrderPresenter>(),
    ConfirmQuickOrderView {
    private var couponId: String? = null
    private var serviceId: String? = null
    private var rule: String? = null
    // Stays 0 for the first request from logicStart; onActivityResult sets it to 1 before every
    // reload after a coupon choice.
    private var type: Int = 0
    private var serviceType: String? = null
    override fun initView() {
        tvTitle.text = "订单确认"
    }

    override fun logicStart() {
        presenter?.getData(this, type, couponId = couponId)
    }

    override fun setListener() {
        btPay.setOnClickListener {
            // Submitting is blocked until the agreement checkbox is ticked; nothing reaches the
            // presenter before then.
            if (!cbIsagree.isChecked) {
                Toast("请同意购买协议")
                return@setOnClickListener
            }
            presenter?.commit(this, couponId = couponId)
        }
        loCutName.setOnClickListener {
            val intent =
                Intent(this, ChooseCouponAty::class.java).apply {
                    putExtra("type", ChooseCouponAty.FROM_REMOTE)
                    putExtra("serviceId", serviceId)
                    putExtra("serviceType", serviceType)
                    putExtra("couponId", couponId)
                }
            // Request code 1001 must match the check in onActivityResult, or the chosen coupon is
            // ignored.
            startActivityForResult(intent, 1001)
        }

        btRule.setOnClickListener {
            val intent =
                Intent(this, WebAty::class.java).apply {
                    putExtra("html", rule)
                    putExtra("title", "购买协议")
                }
            startActivity(intent)
        }
    }

    override fun setData(data: ConfirmQuickCheckBean) {
        data.data?.let {
            serviceId = it.HOS_ID
            rule = it.QUICK_AGREEMENT
            serviceType = it.SERVICE_TYPE
            //头部
            faceLocation.text = it.HOS_NAME
            name.text = it.REAL_NAME
            userSex.text = if (it.SEX == "1") "男" else "女"
            val price = "￥${it.QUICK_EXAM_PRICE}"
            servicePrice.text = price
            it.PHONENO?.let { it1 -> userPhone.text = it1 }
            when {
                // Status -1 hides the discount row and 1 shows the coupon and adopts its id; any
                // other status leaves the rows and couponId unchanged.
                it.couponStatus == -1 -> {
                    cutName.text = "暂无可用优惠券"
                    loCutPrice.visibility = View.GONE
                }
                it.couponStatus == 1 -> {
                    cutName.text = it.COUPON_NAME.toString()
                    cutPrice.text = "-￥${it.PREFERENTIAL_PRICE}"
                    // This preselected coupon is what commit and the coupon picker receive unless
                    // the user picks another.
                    couponId = it.PATIENT_COUPON_ID
                    loCutPrice.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1001) {
            // A result without the extra yields null, so the reload asks for no coupon while the
            // labels keep their old text.
            couponId = data?.getStringExtra("couponId")
            // "-1" from the picker means no coupon. It becomes null for the presenter, and the
            // discount row is hidden here instead of waiting for setData.
            if (couponId == "-1") {
                this.couponId=null

                type = 1
                cutName.text = "不使用优惠券"
                loCutPrice.visibility = View.GONE
                presenter?.getData(this, type = type, couponId = this.couponId)
            } else {
                type = 1
                presenter?.getData(this, type = type, couponId = this.couponId)
            }

        }
    }

    override fun confirmCallBack(
        code: Int,
        msg: String
    ) {

        // Codes 200 and 201 both open payment with msg as the order id, and 202 opens the
        // quick-check info with msg as its id. Any other code does nothing and keeps the user on
        // this screen.
        when (code) {
            200 -> {
                val intent = Intent(this, ConfirmPayAty::class.java)
                intent.putExtra("oid", msg)
                startActivity(intent)
                // The result is set before finish so the caller's onActivityResult receives
                // RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }
            201 -> {
                val intent = Intent(this, ConfirmPayAty::class.java)
                intent.putExtra("oid", msg)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            202 -> {
                val intent = Intent(this, QuickCheckInfoAty::class.java)
                intent.putExtra("qid", msg)
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {

            }
        }


    }

    override fun getLayout(): Int = R.layout.aty_comfirm_quick

    override fun bindView(): ConfirmQuickOrderView = this
    override fun createPresenter(): ConfirmQuickOrderPresenter = ConfirmQuickOrderPresenter()

}
