/*
 * Copies an edit field's text into the item's selectValue.otherValue after each change. Nothing is
 * stored while the item or its selectValue is null, so a picker choice must create selectValue
 * first.
 */
package com.quavaren.ajzx.adapter

import android.text.Editable
import android.text.TextWatcher

import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

class ConvertSelectValueTextWatcher(private val item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        item?.selectValue?.otherValue = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
