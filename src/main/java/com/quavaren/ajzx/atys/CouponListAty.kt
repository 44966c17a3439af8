/*
 * Lists the user's coupons in a vertical RecyclerView that has a header view and an empty-state
 * layout. createPresenter also builds a second presenter, GetCouponPresenter, and binds it to this
 * screen, and logicStart uses it to request coupons with argument 0. The result arrives in
 * setCouponList, which refills the list the adapter shares. Both lateinit fields assume
 * createPresenter and initView run before logicStart and before any callback.
 */
package com.quavaren.ajzx.atys

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.quavaren.ajzx.R
import com.quavaren.ajzx.adapter.CouponListAdp
import com.quavaren.ajzx.javabean.GetCouponListBean
import com.quavaren.ajzx.presenter.CouponlistPresenter
import com.quavaren.ajzx.presenter.GetCouponPresenter
import com.quavaren.ajzx.views.CouponListView
import com.quavaren.ajzx.views.GetCouponView
import kotlinx.android.synthetic.main.aty_couponlist.*

class CouponListAty : BaseAty<CouponListView, CouponlistPresenter>(), CouponListView,
    GetCouponView, CouponListAdp.OnCouponClick {
    override fun getLayout(): Int {
        return R.layout.aty_couponlist

    }

    override fun initView() {
        tvTitle.text = "我的优惠券"

        // The adapter holds this same datas list, so setCouponList updates it in place instead of
        // replacing it.
        listAdp = CouponListAdp(datas, this)
        listView.adapter = listAdp

        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listAdp.setEmptyView(R.layout.empty_coupon, listView)

        headDv = LayoutInflater.from(this).inflate(R.layout.choose_coupon_dv_head, null)
        listAdp.addHeaderView(headDv)

    }

    override fun logicStart() {
        getcouponPresenter.getCoupons(this, 0)
    }

    override fun setListener() {
    }

    override fun bindView(): CouponListView {
        return this
    }

    // Set only in createPresenter, which must run before logicStart uses it.
    private lateinit var getcouponPresenter: GetCouponPresenter

    override fun createPresenter(): CouponlistPresenter {
        getcouponPresenter = GetCouponPresenter()
        getcouponPresenter.createModule()
        getcouponPresenter.bindView(this)
        return CouponlistPresenter()
    }

    private val datas = ArrayList<GetCouponListBean.DataBean>()
    private lateinit var listAdp: CouponListAdp
    override fun setCouponList(coupons: ArrayList<GetCouponListBean.DataBean>) {
        // Clearing before adding makes each response replace the list rather than append, and an
        // empty response shows the empty layout.
        datas.clear()
        datas.addAll(coupons)
        listAdp.notifyDataSetChanged()
    }

    override fun earnCoupon(isSucess: Boolean, msg: String) {
    }

    override fun click(type: Int, p: Int) {
        // Only click type 1 is handled: it opens AppointmentAty and closes this list, and other
        // types and the position p are ignored.
        when (type) {
            1 -> {
                startActivity(Intent(this, AppointmentAty::class.java))
                finish()
            }
        }
    }

    private lateinit var headDv: View


}
