/*
 * Mirrors an edit field into the item's otherValue after every change. A cleared field stores
 * null, not an empty string, and nothing is stored when the item is null.
 */
package com.quavaren.ajzx.adapter

import android.text.Editable
import android.text.TextWatcher

import com.quavaren.ajzx.javabean.AddSurgeryInfoBean

class ConvertOtherValueTextWatcher (private val item: AddSurgeryInfoBean.Data.ViewDate.TypeValue?): TextWatcher {
override fun afterTextChanged(s: Editable?) {
    if (s.isNullOrEmpty()) {
        item?.otherValue = null
    } else {
        item?.otherValue = s.toString()
    }
}

override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
}

override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
}
}
