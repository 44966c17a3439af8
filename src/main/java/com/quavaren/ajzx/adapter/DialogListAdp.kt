/*
 * Builds a dialog's button list with one row per label. Each row's text color and click handler
 * come from parallel arrays at the same index, and each click passes the owning MyDialog to its
 * handler.
 */
package com.quavaren.ajzx.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.winodws.MyDialog

class DialogListAdp(private val datas: ArrayList<String>,private val click: Array<MyDialog.OnButtonClick>,private val colors:Array<Int>, private val myDialog: MyDialog):
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_bt_item, datas){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.itemButton,item)
        try {
        // A color that is missing or out of range is swallowed, leaving the layout's text color.
        helper?.setTextColor(R.id.itemButton, colors[helper.adapterPosition])
        }catch (e:Exception){

        }

        helper?.getView<View>(R.id.itemButton)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The position is read when the button is clicked, not when it is bound, so the
                // handler matches the row's current place.
                click[helper.adapterPosition].click(myDialog)
            }

        })
        // Only the last row hides its divider.
        if(helper!=null&& helper.adapterPosition==datas.size-1){
            helper.getView<View>(R.id.itemDv)?.visibility=View.INVISIBLE
        }
    }

}
