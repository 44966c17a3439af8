/*
 * Draws coupon cards whose layout is chosen from each item's view type, and reports button taps
 * back through OnCouponClick. Types 2 and 3 share one layout, and type 3 differs only by its
 * button label. The price text shrinks as its formatted length grows, and the validity line is
 * built from VALIDITYTYPE.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.GetCouponListBean
import com.quavaren.ajzx.keep

class CouponListAdp(
    private val datas: ArrayList<GetCouponListBean.DataBean>,
    private val callBack: OnCouponClick
) :
    BaseMultiItemQuickAdapter<GetCouponListBean.DataBean, BaseViewHolder>(datas) {

    interface OnCouponClick {
        /**
         * Receives the row's view type and adapter position, so the implementer decides what a tap
         * does for each type.
         */
        fun click(type: Int, p: Int)
    }

    init {
        addItemType(0, R.layout.coupon_list_get)
        addItemType(1, R.layout.coupon_list_use)
        addItemType(2, R.layout.coupon_list_out)
        addItemType(3, R.layout.coupon_list_out)
    }

    override fun convert(helper: BaseViewHolder, item: GetCouponListBean.DataBean?) {
        if (helper.itemViewType == 3) {
            helper.setText(R.id.itemButton, "已抢完")
        }
        val itemPrice = helper.getView<TextView>(R.id.itemPrice)
        // The value is always formatted with two decimals, so a money value of 5.0 becomes 5.00
        // (length 4, 26sp) and 120.5 becomes 120.50 (length 6, 20sp).
        var string = String.format("%.2f", item?.COUPON_MONEY)
        string?.let {
            when {
                string!!.length<=3 -> {
                    itemPrice.textSize = 29f
                }
                string!!.length==4 -> {
                    itemPrice.textSize = 26f
                }
                string!!.length==5 -> {
                    itemPrice.textSize = 23f
                }
                string!!.length==6 -> {
                    itemPrice.textSize = 20f
                }
                string!!.length>=7 -> {
                    itemPrice.textSize = 17f
                }
            }
            itemPrice.text = string!!
        }

        helper.setText(R.id.itemTitle, item?.COUPON_NAME)
        // VALIDITYTYPE 1 shows the always-usable label, 2 shows VALIDITYTIME as a fixed validity
        // period, and any other value shows it as a span counted from when the coupon is received.
        helper.setText(R.id.itemDuration, if (item?.VALIDITYTYPE == 1) {
            "永久可用"
        } else {
            val string1 = StringBuilder()
            if (item?.VALIDITYTYPE == 2) {
                string1.append("有效期 ").append(item.VALIDITYTIME)
            } else {
                string1.append("领取后").append(item?.VALIDITYTIME).append("有效")
            }
            string1.toString()
        })
        helper.setText(R.id.itemArea, "可用于" + item?.USELIMITS)
        helper.setText(R.id.itemTag, "满" + item?.FULLREDUCTIONAMOUNT?.keep(0) + "元可用")
        helper.getView<View>(R.id.itemButton).setOnClickListener {
            callBack.click(helper.itemViewType, helper.adapterPosition)
        }
    }
}
