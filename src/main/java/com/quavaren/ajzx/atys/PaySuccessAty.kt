/*
 * Shows the details of a paid order and lets the user finish or edit the patient profile tied to
 * it. createPresenter also builds and binds a second presenter, OrderDetailPresenter, whose result
 * comes back through setInfo. initView takes pid, ppid, oid and haveInfo from the launching
 * intent. logicStart asks for the order by oid, and setInfo then fills the views and replaces
 * isComplete, pid, ppid and haveInfo with the order's values. The button either opens
 * MyProfileDialog or starts ChangeUserInfoAty, and every path that closes this screen sets
 * RESULT_OK.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import com.example.mymvp.mvp.BaseView
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.javabean.MyProfileBean
import com.quavaren.ajzx.javabean.OrderDetailBean
import com.quavaren.ajzx.presenter.OrderDetailPresenter
import com.quavaren.ajzx.presenter.PaySuccessPresenter
import com.quavaren.ajzx.views.OrderDetailView
import com.quavaren.ajzx.views.PaySuccessView
import com.quavaren.ajzx.winodws.MyProfileDialog
import kotlinx.android.synthetic.main.aty_paysuccess.*

class PaySuccessAty : BaseAty<PaySuccessView, PaySuccessPresenter>(), PaySuccessView, OrderDetailView {
    // Left empty here, so the order data is handled only through setInfo.
    override fun insertOrderInfo(base: BaseBean) {

    }

    override fun bindView(): PaySuccessView = this

    // The lateinit orderDetailPresenter is created and bound to this activity here, because
    // logicStart reads it and reading it before assignment throws
    // UninitializedPropertyAccessException.
    override fun createPresenter(): PaySuccessPresenter {
        orderDetailPresenter = OrderDetailPresenter()
        orderDetailPresenter.bindView(this)
        orderDetailPresenter.createModule()
        return PaySuccessPresenter()
    }

    override fun getLayout(): Int = R.layout.aty_paysuccess

    private var oid: String? = null

    // Starts at 0 and is overwritten by IS_COMPLETE in setInfo; only the value 1 makes the button
    // open ChangeUserInfoAty instead of the profile dialog.
    private var isComplete: Int? = 0

    // These extras are only starting values, since setInfo later overwrites pid, ppid and haveInfo
    // from the order.
    override fun initView() {
        tvTitle.text = "支付成功"
        pid = intent.getStringExtra("pid")
        ppid = intent.getStringExtra("ppid")
        oid = intent.getStringExtra("oid")
        haveInfo = intent.getBooleanExtra("haveInfo", false)
    }

    // Back always reports RESULT_OK, the same result as the dialog and ChangeUserInfoAty paths.
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun logicStart() {
        // oid!! throws if the launching intent carried no "oid" extra.
        orderDetailPresenter.getInfo(this, oid!!)
    }

    // When true, both button branches cast this activity's "data" extra to MyProfileBean.DataBean,
    // so that extra must then be present.
    private var haveInfo: Boolean? = false

    override fun setListener() {
        btComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // For example, isComplete 0 or null opens the dialog, and 1 goes to
                // ChangeUserInfoAty.
                if (isComplete != 1) {
                    val dialog = MyProfileDialog(this@PaySuccessAty, pid!!, ppid!!)
                    dialog.listener = (object : MyProfileDialog.CommitRespon {
                        override fun sucess() {
                            Toast("保存档案成功")
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    })
                    dialog.show()
                    // The dialog is shown first and then prefilled; SEX 1 passes false as the
                    // second argument, and any other value passes true.
                    if (haveInfo!!) {
                        val dataBean = intent.getSerializableExtra("data") as MyProfileBean.DataBean
                        dialog.setData(dataBean.NAME, dataBean.SEX != 1, dataBean.AGE.toString(), dataBean.SURGERY_TIME)
                    }
                } else {
                    val intent = Intent(this@PaySuccessAty, ChangeUserInfoAty::class.java)
                    intent.putExtra("pid", pid)
                    intent.putExtra("ppid", ppid)
                    if (haveInfo!!) {
                        intent.putExtra("isChange", true)
                        val dataBean = this@PaySuccessAty.intent.getSerializableExtra("data") as MyProfileBean.DataBean
                        intent.putExtra("data", dataBean)

                    }
                    startActivityForResult(intent, 1001)
                }
            }
        })
    }

    private var pid: String? = null

    private var ppid: String? = null

    private lateinit var orderDetailPresenter: OrderDetailPresenter

    // Each field of data.data is copied onto a view or a state field. TIME_LIMIT 30 with TIME_UNIT
    // "d" shows "30d".
    override fun setInfo(data: OrderDetailBean) {
        data.data.apply {
            this@PaySuccessAty.isComplete = IS_COMPLETE
            this@PaySuccessAty.infoName.text = RELATION_NAME
            this@PaySuccessAty.infoLastTime.text = TIME_LIMIT.toString() + TIME_UNIT
            this@PaySuccessAty.infoNum.text = ORDER_NO
            this@PaySuccessAty.infoTime.text = ORDER_TIME
            this@PaySuccessAty.pid = PACK_ID
            this@PaySuccessAty.ppid = RELATION_ID
            this@PaySuccessAty.haveInfo = isNotHaveBaseInfo == 1
            this@PaySuccessAty.infoStatus.text = "已支付"
            this@PaySuccessAty.originalPrice.text = PRICE
            // couponStatus 1 shows the coupon name and the discount; any other value hides infoTv6
            // and infoTv7 instead.
            if (couponStatus == 1) {
                this@PaySuccessAty.cpStatus.text = COUPON_NAME
                this@PaySuccessAty.cpPrice.text = PREFERENTIAL_PRICE
            } else {
                this@PaySuccessAty.infoTv6.visibility = View.GONE
                this@PaySuccessAty.infoTv7.visibility = View.GONE
            }
            this@PaySuccessAty.payPrice.text = PAY_PRICE
        }
    }

    // Only RESULT_OK from request 1001 closes this screen and passes RESULT_OK on. Any other
    // result leaves it open.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // returned from ChangeUserInfoAty
                1001 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
