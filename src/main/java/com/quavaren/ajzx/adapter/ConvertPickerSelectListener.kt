/*
 * Handles a picker choice by showing the chosen opList entry on the button. It then stores that
 * name, plus the value of the item option with the same name, as the item's selectValue.
 */
package com.quavaren.ajzx.adapter

import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

class ConvertPickerSelectListener(private val clickListener: ConvertPickerClickListener) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        clickListener.btChoose.text = clickListener.opList[options1].toString()

        val optionsList = clickListener.item?.optionsList
        // options is null when the item or its optionsList is null, and then the stored value is
        // null. Among matching options, the first one is used.
        val options = if (clickListener.item != null && optionsList != null) {
            optionsList.filter {
                it.optionsName == clickListener.btChoose.text.toString()
            }
        } else null

        clickListener.item?.selectValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue(clickListener.btChoose.text.toString(), options?.get(0)?.optionsValue, null)

    }
}
