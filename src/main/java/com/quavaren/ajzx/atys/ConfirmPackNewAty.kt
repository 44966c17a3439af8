/*
 * Confirms an order for the package id "pid" from the intent, with an optional coupon. The
 * presenter's getInfo loads package and price data into callBack, which fills the views and keeps
 * serviceType and couponId. Tapping the coupon row opens ChooseCouponAty, and its result sets
 * couponId and calls getInfo again with type 1. The pay button commits pid with the current
 * couponId, and commitResp opens ConfirmPayAty on success.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.javabean.PackNewBean
import com.quavaren.ajzx.presenter.ConfirmPackNewPresenter
import com.quavaren.ajzx.views.ConfirmPackNewView

class ConfirmPackNewAty : BaseAty<ConfirmPackNewView, ConfirmPackNewPresenter>(), ConfirmPackNewView {

    /**
     * Used with !! in every presenter call, so a missing "pid" extra throws when logicStart runs.
     */
    private var pid: String? = null
    private var serviceType: String? = null
    /**
     * Null means no coupon; set from the server response in callBack or from the coupon picker's
     * result.
     */
    private var couponId: String? = null
    /**
     * 0 for the first load; set to 1 once a coupon result comes back, and sent to getInfo each
     * time.
     */
    private var type: Int = 0

    @SuppressLint("SetTextI18n")
    override fun initView() {
        with(findViewById<TextView>(R.id.tvTitle)) {
            text = "订单确认"
        }
        pid = intent.getStringExtra("pid")
    }

    @SuppressLint("SetTextI18n")
    override fun logicStart() {
        presenter?.getInfo(this, pid!!, couponId, type)
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btPay).setOnClickListener {
            // Commits whatever couponId is current, whether it came from the server or from the
            // picker.
            presenter?.commit(this, pid!!, couponId)
        }
        findViewById<RelativeLayout>(R.id.btCoupon).setOnClickListener {
            // serviceType is null until callBack has run, so an early tap sends a null extra.
            startActivityForResult(Intent(this, ChooseCouponAty::class.java).apply {
                putExtra("type", ChooseCouponAty.FROM_REMOTE)
                putExtra("serviceId", pid)
                putExtra("serviceType", serviceType)
                putExtra("couponId", couponId)
            }, 1001)
        }
    }

    override fun callBack(bean: PackNewBean) {
        // A response with null data leaves every view as it was.
        bean.data?.let { data ->
            with(findViewById<TextView>(R.id.infoName)) {
                text = data.PACK_NAME
            }
            with(findViewById<TextView>(R.id.infoLastTime)) {
                text = "${data.TIME_LIMIT} ${data.TIME_UNIT}"
            }
            with(findViewById<TextView>(R.id.infoTime)) {
                text = "${data.PRICE}"
            }
            findViewById<TextView>(R.id.orderPrice).text = "￥${data.payPrice}"

            serviceType = data.SERVICE_TYPE
            // Each response replaces couponId, so the id the server returns wins over the one
            // picked.
            couponId = data.PATIENT_COUPON_ID

            // Only -1, 0 and 1 are handled; any other status leaves the discount row as it was.
            when (data.couponStatus) {
                -1 -> {
                    findViewById<TextView>(R.id.cutMoney).text = "无可用优惠券"
                    findViewById<LinearLayout>(R.id.loCut).visibility = View.GONE
                }
                0 -> {
                    findViewById<LinearLayout>(R.id.loCut).visibility = View.GONE
                }
                1 -> {
                    findViewById<LinearLayout>(R.id.loCut).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.cutMoney).text = data.COUPON_NAME
                    findViewById<TextView>(R.id.cutPrice).text = "￥${data.PREFERENTIAL_PRICE}"
                }
            }
        }
    }

    override fun commitResp(code: Int, msg: String) {
        // 200 and 201 are handled the same way: msg carries the order id sent as "oid". Any other
        // code only shows msg as a toast.
        when (code) {
            200 -> {
                startActivity(Intent(this, ConfirmPayAty::class.java).apply {
                    putExtra("oid", msg)
                })
                setResult(Activity.RESULT_OK)
                finish()
            }
            201 -> {
                startActivity(Intent(this, ConfirmPayAty::class.java).apply {
                    putExtra("oid", msg)
                })
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> Toast(msg)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) return

        when (requestCode) {
            1001 -> {
                couponId = data?.getStringExtra("couponId")
                // "-1" from the picker means no coupon: the id is cleared to null, the discount
                // row is hidden and the label changes before reloading.
                if (couponId == "-1") {
                    couponId = null
                    type = 1
                    findViewById<LinearLayout>(R.id.loCut).visibility = View.GONE
                    findViewById<TextView>(R.id.cutMoney).text = "不使用优惠券"
                    presenter?.getInfo(this, pid!!, couponId, type)
                } else {
                    // Any other id, or null if the result had no extra, is sent as is.
                    type = 1
                    presenter?.getInfo(this, pid!!, couponId, type)
                }
            }
        }
    }

    override fun bindView() = this

    override fun getLayout() = R.layout.aty_confirm_pack_new

    override fun createPresenter() = ConfirmPackNewPresenter()
}
