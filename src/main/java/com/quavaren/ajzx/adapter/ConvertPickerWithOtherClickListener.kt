/*
 * Opens an options picker over opList on every click, with index sp.element preselected, even when
 * a value is already shown.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.quavaren.ajzx.R
import com.quavaren.ajzx.customviews.ExtendedEditText
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

import kotlin.jvm.internal.Ref

/**
 * ConvertPickerWithOtherSelectListener reads btChoose, opList, item and etOther from this listener
 * to record the choice and show or hide the free-text field.
 */
class ConvertPickerWithOtherClickListener(private val childAdapter: BaseInfoChildAdp, val btChoose: TextView, val opList: ArrayList<*>, val item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?, val etOther: ExtendedEditText, val sp: Ref.IntRef) : View.OnClickListener {
   
    override fun onClick(v: View?) {


    val mPickerView = OptionsPickerBuilder(childAdapter.mContext, ConvertPickerWithOtherSelectListener(this))
            .setSelectOptions(sp.element)
            .setSubmitColor(childAdapter.mContext.resources.getColor(R.color.textgreen_2))
            .build<Any>()
    mPickerView.setPicker(opList )
    mPickerView.show()
    }
}
