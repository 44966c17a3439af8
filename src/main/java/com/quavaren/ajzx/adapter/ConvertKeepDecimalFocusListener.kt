package com.quavaren.ajzx.adapter

import android.view.View

import com.quavaren.ajzx.customviews.ExtendedEditText
import com.quavaren.ajzx.keep

class ConvertKeepDecimalFocusListener(private val editText: ExtendedEditText) : View.OnFocusChangeListener {
    
    // Rounds the entered number to two decimals when the field loses focus
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val str = editText.text.toString()
            if (str.length > 0) {
                str.toDoubleOrNull()?.let { editText.setText("${it.keep(2)}") }
            }
        }
    }

}
