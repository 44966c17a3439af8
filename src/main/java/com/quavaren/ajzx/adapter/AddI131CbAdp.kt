/*
 * Binds adverse-event options to rows of a checkbox item layout. Each row shows the option's value
 * as its label and an icon reflecting isChecked.
 */
package com.quavaren.ajzx.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddI131DetailBean

class AddI131CbAdp(private val datas: ArrayList<AddI131DetailBean.Data.ADVERSEEVENTLISTBean>)
    : BaseQuickAdapter<AddI131DetailBean.Data.ADVERSEEVENTLISTBean, BaseViewHolder>(R.layout.add_i131_cb_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: AddI131DetailBean.Data.ADVERSEEVENTLISTBean?) {
        val ic = helper?.getView<ImageView>(R.id.tagIcon)
        // Only 1 shows the ill_yes icon. A null item, 0 or any other value falls through to
        // ill_no.
        when(item?.isChecked){
            1->{

                ic?.setImageResource(R.mipmap.ill_yes)
            }
            else ->{

                ic?.setImageResource(R.mipmap.ill_no)
            }
        }
        helper?.setText(R.id.itemName, item?.value)

    }

}
