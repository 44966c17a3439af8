/*
 * When the field loses focus and its text parses as a number, the text is replaced by keep applied
 * to that number with 2; any other text is left as it is.
 */
package com.quavaren.ajzx.adapter

import android.view.View
import com.quavaren.ajzx.customviews.ExtendedEditText
import com.quavaren.ajzx.keep

internal class EditTextFocusListener(private val editText: ExtendedEditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val s = editText.text.toString()
            if (s.isNotEmpty()) s.toDoubleOrNull()?.let { editText.setText(keep(it, 2)) }
        }
    }
}
