/*
 * Binds order detail rows with an icon, name, content text and one action button. The button's
 * text and visibility depend on the content text and the static OrderDetailAty2.back, and any tap
 * is handed to clickCallBack with the row's position.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.OrderDetailAty2
import com.quavaren.ajzx.javabean.OrderDetailListBean

class OrderDetal2ListAdp(private val datas: ArrayList<OrderDetailListBean>):
    BaseQuickAdapter<OrderDetailListBean,BaseViewHolder>(R.layout.order_detail_2_list_lo,datas) {
    /**
     * Assigned by the host; while it is null, button taps do nothing.
     */
    var clickCallBack:OnRefundClick?=null
    override fun convert(helper: BaseViewHolder?, item: OrderDetailListBean) {
        helper?.setImageResource(R.id.itemImg,item.imgRes)
        helper?.setText(R.id.itemName,item.name)
        helper?.setText(R.id.itemContent,item.content)
        val tv:TextView?=helper?.getView<TextView>(R.id.btRefund)
        // Paid rows offer a refund only when back is 1, unpaid rows offer payment, and any other
        // content hides the button.
        if(item.content=="已付款"){
            if (OrderDetailAty2.back == 1) {
                tv?.text = "申请退款"
                tv?.visibility=View.VISIBLE
                tv?.setOnClickListener {
                    if(clickCallBack!=null){
                        // The position is read when the button is tapped, not when the row is
                        // bound.
                        clickCallBack?.click(helper!!.adapterPosition)
                    }
                }
            }else{
                tv?.visibility=View.GONE
            }

        }else if(item.content=="待支付"){
            tv?.text = "去付款"
            tv?.visibility=View.VISIBLE
            tv?.setOnClickListener {
                if(clickCallBack!=null){
                    clickCallBack?.click(helper!!.adapterPosition)
                }
            }
        }else{
            tv?.visibility=View.GONE
        }
    }
    interface OnRefundClick {
        fun click(p:Int)
    }
}
