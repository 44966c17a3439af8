/*
 * Binds order list rows with the relation name, a price prefixed by "￥", the order time and a
 * status word.
 */
package com.quavaren.ajzx.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.OrderListBean
import com.quavaren.ajzx.keep

class OrderListAdp(datas: ArrayList<OrderListBean.DataBean.RowsBean>):
    BaseQuickAdapter<OrderListBean.DataBean.RowsBean,BaseViewHolder>(R.layout.aty_order_list_item,datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderListBean.DataBean.RowsBean?) {
        helper?.run {
            setText(R.id.itemName,item?.RELATION_NAME)
            // The price is converted to a Double and passed to keep with 2.
            setText(R.id.itemMoney,"￥"+item?.PAY_PRICE?.let { keep(it.toDouble(),2) })
            setText(R.id.itemTime,item?.ORDER_TIME)
            // Codes 0 to 3 map to unpaid, paid, refunded and refund requested; any other code, or
            // null, shows blank.
            val status=when(item?.ORDER_STATUS){
                0->"未付款"
                1->"已付款"
                2->"已退款"
                3->"已申请退款"
                else -> ""
            }
            setText(R.id.itemStatus,status)
        }
    }
}
