/*
 * Opens an options picker over opList on click, with index sp.element preselected.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

import kotlin.jvm.internal.Ref

/**
 * btChoose, opList and item are public because ConvertPickerSelectListener reads them to record
 * the choice.
 */
class ConvertPickerClickListener(private val childAdapter: BaseInfoChildAdp, val btChoose: TextView, val opList: ArrayList<*>, val item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?, val sp: Ref.IntRef) : View.OnClickListener {
   
    override fun onClick(v: View?) {
        // Once a value has been chosen the picker is no longer shown
        if (btChoose.text.length>0)
            return
    // The submit colour is read from resources on each click.
    val mPickerView = OptionsPickerBuilder(childAdapter.mContext, ConvertPickerSelectListener(this))
            .setSelectOptions(sp.element)
            .setSubmitColor(childAdapter.mContext.resources.getColor(R.color.textgreen_2))
            .build<Any>()
    // The picker lists opList by position, so the selected index points back into opList.
    mPickerView.setPicker(opList )
    mPickerView.show()
    }
}
