/*
 * Rewrites the field when it loses focus: text that parses as a Double is replaced by its keep(2)
 * result, and empty or non-numeric text stays as typed.
 */
package com.quavaren.ajzx.adapter

import android.view.View

import com.quavaren.ajzx.customviews.ExtendedEditText
import com.quavaren.ajzx.keep

class ConvertKeepDecimalFocusListenerAlt(private val editText: ExtendedEditText) : View.OnFocusChangeListener {
    
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val str = editText.text.toString()
            if (str.length > 0) {
                str.toDoubleOrNull()?.let { editText.setText("${it.keep(2)}") }
            }
        }
    }
}
