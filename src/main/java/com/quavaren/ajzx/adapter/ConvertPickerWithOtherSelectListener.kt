/*
 * Records a picker choice in the same way as ConvertPickerSelectListener and also carries the
 * free-text field. The item's selectValue gets the chosen name, the first matching option's value
 * and etOther's current text.
 */
package com.quavaren.ajzx.adapter

import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

class ConvertPickerWithOtherSelectListener(private val clickListener: ConvertPickerWithOtherClickListener) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        clickListener.btChoose.text = clickListener.opList[options1].toString()

        val optionsList = clickListener.item?.optionsList
        val options = if (clickListener.item != null && optionsList != null) {
            optionsList.filter {
                it.optionsName == clickListener.btChoose.text.toString()
            }
        } else null
        // Writes the matched options to the log as JSON.
        logIt("${options?.toJsonStr()}打印看看")

        // The stored text is whatever etOther holds now, even while it is hidden. For example,
        // text typed before switching away from the other choice is kept.
        clickListener.item?.selectValue = AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue(clickListener.btChoose.text.toString(), options?.get(0)?.optionsValue,clickListener.etOther.text.toString())

        // The free-text field is only shown for the "other" choice
        if (clickListener.btChoose.text.toString() == "其他"){
            clickListener.etOther.visibility=View.VISIBLE
        }else{
            clickListener.etOther.visibility=View.GONE
        }
    }
}
