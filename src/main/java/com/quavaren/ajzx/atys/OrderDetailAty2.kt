/*
 * Shows the details of one order and lets the user pay for it or request a refund. initView reads
 * the "oid" extra and attaches the adapter, logicStart asks the presenter to load the order, and
 * the presenter hands the result back through setInfo, which rebuilds the rows. setInfo also
 * records the order status, and the adapter's click callback uses it to pick the payment or refund
 * screen. Both screens are opened with request code 1001, and a RESULT_OK from either reloads the
 * order through logicStart.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.OrderDetal2ListAdp
import com.quavaren.ajzx.javabean.OrderDetailBean2
import com.quavaren.ajzx.javabean.OrderDetailListBean
import com.quavaren.ajzx.presenter.OrderDetailPresenter2
import com.quavaren.ajzx.views.OrderDetailView2
import kotlinx.android.synthetic.main.aty_order_detail_2.*

class OrderDetailAty2 : BaseAty<OrderDetailView2, OrderDetailPresenter2>(), OrderDetailView2, OrderDetal2ListAdp.OnRefundClick {

    // Created in initView; setListener and setInfo both use it, so initView must run before either
    // of them.
    private lateinit var adp: OrderDetal2ListAdp
    // Read once in initView; logicStart uses it with !!, so an intent without an "oid" extra
    // throws there.
    private var oid: String? = null

    // Row list passed to the adapter when it is built.
    private val datas = arrayListOf<OrderDetailListBean>()

    // Values compared with info.ORDER_TYPE in setInfo; HD and PACK have no branch there, so those
    // orders show only the common rows.
    companion object {
        val ONLINE = 1 //线上咨询
        val OFFLINE = 2 //名家面对面
        val QUICK = 3 //便捷检查
        val HD = 4
        val REMOTE = 5 //远程随访
        val PACK = 7
        val FREE = 8 //免费咨询

        // Companion var, so it is shared across instances; each load overwrites it with info.back,
        // or -1 when that is null.
        var back = -1
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "订单详情"

        oid = intent.getStringExtra("oid")

        adp = OrderDetal2ListAdp(datas)
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        listView.adapter = adp

    }

    override fun logicStart() {
        presenter?.get(this,oid!!)
    }

    override fun setListener() {
        adp.clickCallBack = this
    }

    // Last ORDER_STATUS other than -2 (0 until set); click treats 0 as unpaid and any other value
    // as paid.
    private var status = 0

    // p is ignored; status 0 opens ConfirmPayAty and any other value, such as 1 or -1, opens
    // RefondAty.
    override fun click(p: Int) {
        if (status==0){
            val intent = Intent(this, ConfirmPayAty::class.java)
            intent.putExtra("oid", oid)
            startActivityForResult(intent, 1001)
        }else{
            val intent = Intent(this, RefondAty::class.java)
            intent.putExtra("oid", oid)
            startActivityForResult(intent, 1001)
        }


    }


    private var type = -1
    override fun setInfo(info: OrderDetailBean2.Data) {
        // Clearing first keeps a reload after request 1001 from appending a second copy of every
        // row.
        adp.data.clear()
        back = info.back ?: -1


        // The paid price wins; the order total is shown only when PAY_PRICE is null.
        tvPrice.text = info.PAY_PRICE ?: info.ORDER_AMOUNT_TOTAL

        type = info.ORDER_TYPE ?: -1

        // No else branch: an unmatched or null ORDER_TYPE leaves serName untouched and adds no
        // type-specific rows.
        when (info.ORDER_TYPE) {
            FREE -> {
//                免费咨询
                findViewById<TextView>(R.id.serName).text = "免费咨询"
                if (info.DOCTOR_NAME!=null){
                    adp.addData(OrderDetailListBean(R.mipmap.icon2_order9, "咨询医生：", info.DOCTOR_NAME!!))
                }

                if (info.STATUS!=null){
                    // Codes outside -1..9 map to an empty string, but the row is still added.
                    val s = when (info.STATUS) {
                        -1 -> "已取消"//已取消
                        0 -> "待支付"
                        1 -> "待回复"
                        2 -> "进行中"
                        3 -> "已结束"
                        4 -> "未支付关闭" //未支付关闭
                        5 -> "超时" //超时
                        6 -> "医生拒绝" //医生拒绝
                        7 -> "用户申请退款" //用户申请退款
                        8 -> "已退款" //已退款
                        9 -> "代咨询" //代咨询
                        else -> ""
                    }
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order3, "咨询状态：", s))
                }

            }
            ONLINE -> {
                //线上咨询
                findViewById<TextView>(R.id.serName).text = "线上咨询"
                if (info.REAL_NAME!=null){
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order7, "咨询人：", info.REAL_NAME!!))
                }

                if (info.DOCTOR_NAME!=null){
                    adp.addData(OrderDetailListBean(R.mipmap.icon2_order9, "咨询医生：", info.DOCTOR_NAME!!))
                }

                if (info.STATUS!=null){
                    val s = when (info.STATUS) {
                        -1 -> "已取消"//已取消
                        0 -> "待支付"
                        1 -> "待回复"
                        2 -> "进行中"
                        3 -> "已结束"
                        4 -> "未支付关闭" //未支付关闭
                        5 -> "超时" //超时
                        6 -> "医生拒绝" //医生拒绝
                        7 -> "用户申请退款" //用户申请退款
                        8 -> "已退款" //已退款
                        9 -> "代咨询" //代咨询
                        else -> ""
                    }
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order3, "咨询状态：", s))
                }
            }
            OFFLINE -> {
                findViewById<TextView>(R.id.serName).text = "名家面对面"
                if (info.DOCTOR_NAME!=null){
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order5, "面诊医生：", info.DOCTOR_NAME!!))
                }
                if (info.REAL_NAME!=null){
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order7, "病人姓名：", info.REAL_NAME!!))
                }
                // TIME_STAGE 1 gives 上午 and anything else, null included; e.g. date D, stage 2,
                // start S, end null reads "D下午S-".
                if (info.RESERVATION_DATE!=null) {
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order3, "预约时间：",
                            "${info.RESERVATION_DATE}${"上午".takeIf { info.TIME_STAGE == 1 } ?: "下午"}${info.TIME_START ?: ""}-${info.TIME_END ?: ""}"))
                }
                if (info.ADDRESS!=null){
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order6, "面诊地点：", info.ADDRESS!!))
                }
            }
            QUICK -> {
                findViewById<TextView>(R.id.serName).text = "便捷检查"
                if (info.REAL_NAME!=null){
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order7, "检查人：", info.REAL_NAME!!))
                }
                if (info.MEDICAL_CARD_NUM!=null){
                    adp.addData(OrderDetailListBean(R.mipmap.icon_order3, "就诊卡号：", info.MEDICAL_CARD_NUM!!))
                }
            }
            REMOTE -> {
                findViewById<TextView>(R.id.serName).text = "远程随访"
            }
        }

        // The rows below are shared by all types and always follow the type rows, in this order.
        if (info.ORDER_TIME!=null){
            adp.addData(OrderDetailListBean(R.mipmap.icon_order3, "下单时间：", info.ORDER_TIME!!))
        }

        if (info.ORDER_NO!=null){
            adp.addData(OrderDetailListBean(R.mipmap.icon_order4, "订单编号：", info.ORDER_NO!!))
        }

        if (info.ORDER_STATUS!=null){
            val i = info.ORDER_STATUS!!

            // -2 adds no row and leaves status at its previous value, so the click target stays as
            // before.
            if (i != -2) {
                status = i
                // Order status codes differ from the consultation STATUS codes above: 2 here means
                // refunded, not in progress.
                val s = when (i) {
                    -1 -> "已取消"//已取消
                    0 -> "未付款"
                    1 -> "已付款"
                    2 -> "已退款"
                    3 -> "已申请退款"
                    else -> ""
                }
                adp.addData(OrderDetailListBean(R.mipmap.icon_order1, "订单状态：", s))
            }

        }


        if (info.BACK_REASON!=null){
            adp.addData(OrderDetailListBean(R.mipmap.icon_order4, "退款原因：", info.BACK_REASON!!))
        }

    }

    // Only RESULT_OK with request code 1001 triggers a reload; cancelled or other results leave
    // the page as it is.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode){
            Activity.RESULT_OK->{
                when(requestCode){
                    1001->logicStart()
                }
            }
        }
    }

    // The activity implements OrderDetailView2 itself, so it is returned as the presenter's view.
    override fun bindView()= this

    override fun createPresenter() = OrderDetailPresenter2()

    override fun getLayout() = R.layout.aty_order_detail_2


}
