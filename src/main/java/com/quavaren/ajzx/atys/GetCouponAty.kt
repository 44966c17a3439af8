/*
 * Lists coupons the user can claim. logicStart requests the list from GetCouponPresenter, and
 * setCouponList replaces datas and refreshes CouponListAdp. Row clicks arrive through click. A
 * claim stores the row index in p so the earnCoupon callback can mark that row.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.CouponListAdp
import com.quavaren.ajzx.javabean.GetCouponListBean
import com.quavaren.ajzx.presenter.GetCouponPresenter
import com.quavaren.ajzx.views.GetCouponView
import kotlinx.android.synthetic.main.aty_get_coupon.*

class GetCouponAty : BaseAty<GetCouponView, GetCouponPresenter>(), GetCouponView, CouponListAdp.OnCouponClick {

    private lateinit var emptyView: View

    private lateinit var listAdp: CouponListAdp
    private val datas = ArrayList<GetCouponListBean.DataBean>()

    override fun initView() {
        tvTitle.text = "优惠券领取"

        // Inflated without a parent and handed to the adapter as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_coupon, null)

        listAdp = CouponListAdp(datas, this)
        listView.adapter = listAdp
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        listAdp.setEmptyView(emptyView)
    }

    override fun logicStart() {
        presenter?.getCoupons(this, 1)
    }

    override fun setListener() {
    }

    override fun bindView(): GetCouponView = this

    override fun createPresenter() = GetCouponPresenter()

    override fun getLayout() = R.layout.aty_get_coupon

    // Type 0 claims the coupon at row p, type 1 opens AppointmentAty, and other types do nothing.
    override fun click(type: Int, p: Int) {
        when (type) {
            0 -> {
                presenter?.earnCoupon(this, datas[p].couponid)

                this.p = p
            }
            1 -> startActivity(Intent(this, AppointmentAty::class.java))
        }
    }

    override fun setCouponList(coupons: ArrayList<GetCouponListBean.DataBean>) {
        datas.clear()
        datas.addAll(coupons)

        listAdp.notifyDataSetChanged()
        // An empty list clears the list background, while a non-empty one gets the whie_5r
        // drawable.
        if (datas.size == 0) {//空数据
            listView.background = null
        } else {
            listView.setBackgroundResource(R.drawable.whie_5r)
        }
    }

    private var p: Int = 0

    // On success, the row remembered in p gets GET_STATUS 1 and the list redraws; on failure, the
    // message passed in is shown as a toast.
    override fun earnCoupon(isSucess: Boolean, msg: String) {
        if (isSucess) {
            datas[p].setGET_STATUS(1)
            listAdp.notifyDataSetChanged()
        } else
            Toast(msg)
    }
}
