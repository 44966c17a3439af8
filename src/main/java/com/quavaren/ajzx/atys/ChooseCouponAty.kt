/*
 * Shows a list of coupons and returns or applies the chosen one, in one of two modes set by the
 * "type" extra. In FROM_REMOTE mode the list is loaded by service id and type, and tapping a
 * usable coupon asks the presenter to check it. Once checkCoupon is called back, the chosen
 * couponId goes back to the caller as a RESULT_OK extra. In FROM_CUT mode the list is loaded by
 * the order id "oid", and tapping binds the coupon through the presenter, finishing on
 * bindCouponSuccess. setListener uses the lateinit listAdp and bottomView, which only initView
 * assigns, so initView must run first.
 */
package com.quavaren.ajzx.atys

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.adapter.ChooseCounponListAdp
import com.quavaren.ajzx.javabean.ChooseCouponListBean
import com.quavaren.ajzx.presenter.ChooseCouponPresenter
import com.quavaren.ajzx.views.ChooseCouponView

/**
 * 选择优惠券页面
 */
class ChooseCouponAty : BaseAty<ChooseCouponView,ChooseCouponPresenter>() ,ChooseCouponView{
    override fun bindCouponSuccess() {
        listAdp.notifyDataSetChanged()
        finish()
    }

    override fun bindCouponfailed(msg:String) {
        Toast(msg)
    }

    /**
     * Replaces the contents of the same datas list in place, because the adapter was built around
     * that list object and would not see a new one.
     */
    override fun setCouponList(datas: ArrayList<ChooseCouponListBean.DataBean.OrderCouponListBean>) {
        this.datas.clear()
        this.datas.addAll(datas)
        listAdp.notifyDataSetChanged()
    }

    override fun unBindCoupon() {
        finish()

    }

    private var oid = ""

    override fun checkCoupon() {
        val intent = Intent(this,ConfirmRemoteOrderAty::class.java)
        intent.putExtra("couponId",couponId)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的优惠券"

        // A missing extra becomes an empty string, so later presenter calls never get null for
        // these.
        serviceId = intent.getStringExtra("serviceId")?:""
        serviceType = intent.getStringExtra("serviceType")?:""
        // Defaults to FROM_REMOTE; any other value makes logicStart load nothing and makes the
        // item and footer clicks do nothing.
        type = intent.getIntExtra("type",FROM_REMOTE)
        // May stay null; it is passed as is to getListExceptCut and returned unchanged if the user
        // leaves without picking.
        couponId = intent.getStringExtra("couponId")
        listAdp = ChooseCounponListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = listAdp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this,1,false)
        // The header and footer are inflated without a parent, and the footer doubles as the
        // button to drop the coupon.
        headDv = LayoutInflater.from(this).inflate(R.layout.choose_coupon_dv_head,null)
        listAdp.addHeaderView(headDv)
        listAdp.setEmptyView(R.layout.empty_coupon,findViewById<RecyclerView>(R.id.listView))
        oid = intent.getStringExtra("oid")?:""
        bottomView = LayoutInflater.from(this).inflate(R.layout.choose_coupon_bottom,null)
        listAdp.addFooterView(bottomView)
    }

    /**
     * Leaving by back always reports RESULT_OK with the current couponId, so the caller cannot
     * tell this apart from a confirmed choice.
     */
    override fun onBackPressed() {
        val intent = Intent(this,ConfirmRemoteOrderAty::class.java)
        intent.putExtra("couponId",couponId)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun logicStart() {
        if (type == FROM_REMOTE)
        {
            presenter?.getListExceptCut(this,serviceId,serviceType,couponId)
        }else if (type == FROM_CUT)
        {
            presenter?.getList(this,oid)
        }
    }

    private lateinit var listAdp : ChooseCounponListAdp

    private val datas = arrayListOf<ChooseCouponListBean.DataBean.OrderCouponListBean>()

    override fun setListener() {

        findViewById<ImageView>(R.id.btLeft).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@ChooseCouponAty,ConfirmRemoteOrderAty::class.java)
                intent.putExtra("couponId",couponId)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        })

        listAdp.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                if (type == FROM_REMOTE)
                {
                    // Only entries whose getIsUsed() is 1 can be picked; any other value just
                    // shows a toast.
                    if (datas[position].getIsUsed() == 1)
                    {
                        presenter?.checkCoupon(this@ChooseCouponAty,serviceId,serviceType,datas[position].getPATIENT_COUPON_ID())
                        // Stores the tapped id so that checkCoupon, the back button and the title
                        // back icon all return it.
                        couponId = datas[position].getPATIENT_COUPON_ID()
                    }else{
                        Toast("该优惠券不可用")
                    }
                }else if (type == FROM_CUT)
                {
                    if (datas[position].getIsUsed()==1)
                    {
                        presenter?.bindCoupon(this@ChooseCouponAty,oid,datas[position].getPATIENT_COUPON_ID())
                    }else{
                        Toast("该优惠券不可用")
                    }
                }
            }
        })

        bottomView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // In FROM_CUT mode the coupon is unbound through the presenter, and unBindCoupon
                // then finishes the screen.
                if (type == FROM_CUT)
                {
                    presenter?.unBindCoupon(this@ChooseCouponAty,oid)
                }else if (type == FROM_REMOTE)
                {
                    val intent = Intent(this@ChooseCouponAty,ConfirmRemoteOrderAty::class.java)
                    // Sends the literal "-1" instead of any real coupon id as the result.
                    intent.putExtra("couponId","-1")
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }
        })
    }

    private var couponId: String? = null

    override fun bindView(): ChooseCouponView {
        return this
    }

    private lateinit var headDv: View

    override fun createPresenter(): ChooseCouponPresenter {
        return ChooseCouponPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_choose_coupon
    }

    private var type = FROM_REMOTE
    private var serviceId = ""
    private var serviceType = ""
    private lateinit var bottomView : View
    companion object {
        val FROM_REMOTE = 1
        val FROM_CUT = 2
    }
}
