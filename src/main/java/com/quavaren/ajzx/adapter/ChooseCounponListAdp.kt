/*
 * Binds coupons in the order's coupon picker, using one layout for view type 1 and another for
 * type 0, as registered in init. Each row shows the discount amount sized to fit its length, the
 * coupon name, a validity text chosen by VALIDITYTYPE, the usable scope and the minimum spend
 * formatted through keep.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.ChooseCouponListBean
import com.quavaren.ajzx.keep

class ChooseCounponListAdp(private val datas: ArrayList<ChooseCouponListBean.DataBean.OrderCouponListBean>) : BaseMultiItemQuickAdapter<ChooseCouponListBean.DataBean.OrderCouponListBean, BaseViewHolder>(datas) {
    init {
        addItemType(1, R.layout.choose_coupon_item_use)
        addItemType(0, R.layout.choose_coupon_item_out)
    }

    override fun convert(helper: BaseViewHolder, item: ChooseCouponListBean.DataBean.OrderCouponListBean?) {
        val tvMoney = helper.getView<TextView>(R.id.itemPrice)
        val itemTag = helper.getView<ImageView>(R.id.itemTag)

        // A row gets the ticked icon only when the item's isSelected equals this row's adapter
        // position.
        if (item != null && helper.adapterPosition == item.isSelected) {
            itemTag?.setImageResource(R.mipmap.coupon_right)
        } else {
            itemTag?.setImageResource(R.mipmap.coupon_no)
        }

        // Font size shrinks with the printed length of the amount: up to three characters gives
        // 29, then 24, 19, 14 and 9 for four to seven characters; eight or more keeps whatever
        // size the view already had.
        if (item?.PREFERENTIAL_PRICE.toString().length <= 3) {
            tvMoney.textSize = 29f
        } else if (item?.PREFERENTIAL_PRICE.toString().length == 4) {
            tvMoney.textSize = 24f
        } else if (item?.PREFERENTIAL_PRICE.toString().length == 5) {
            tvMoney.textSize = 19f
        } else if (item?.PREFERENTIAL_PRICE.toString().length == 6) {
            tvMoney.textSize = 14f
        } else if (item?.PREFERENTIAL_PRICE.toString().length == 7) {
            tvMoney.textSize = 9f
        }

        tvMoney.text = item?.PREFERENTIAL_PRICE.toString()
        helper.setText(R.id.itemReason, item?.COUPON_NAME)

        //使用期限
        val validityTime: String
        // Type 1 reads as permanently valid, type 2 prefixes VALIDITYTIME as a validity period,
        // and any other type shows it as a period counted from when the coupon is received.
        if (item != null && item.VALIDITYTYPE == 1) {
            validityTime = "永久可用"
        } else if (item != null && item.VALIDITYTYPE == 2) {
            validityTime = "有效期 " + item.VALIDITYTIME

        } else {
            validityTime = "领取后" + item?.VALIDITYTIME + "有效"
        }
        helper.setText(R.id.itemDuration, validityTime)
        helper.setText(R.id.itemArea, "可用于" + item?.USELIMITS)
        helper.setText(R.id.itemLimit, "满" + (if (item != null) keep(item.USEDPRICE, 0) else null) + "元可用")


        helper.itemViewType

    }
}
