package com.quavaren.ajzx.Util

import android.content.Context
import android.view.KeyEvent
import android.widget.AdapterView
import android.widget.EditText

/**
 * Routes clicks on the emotion grids into the attached EditText: an emotion's name is inserted at
 * the cursor; the delete cell (whose item is null) deletes like the delete key.
 */
class GlobalOnItemClickManagerUtils private constructor() {
    private var editText: EditText? = null

    fun attachToEditText(editText: EditText) {
        this.editText = editText
    }

    val onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        val et = editText ?: return@OnItemClickListener
        val name = parent.getItemAtPosition(position) as String?
        if (name == null) {
            et.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            et.text.insert(Math.max(et.selectionStart, 0), name)
        }
    }

    companion object {
        private var instance: GlobalOnItemClickManagerUtils? = null

        fun getInstance(context: Context): GlobalOnItemClickManagerUtils =
                instance ?: GlobalOnItemClickManagerUtils().also { instance = it }

        //聊天页关闭时放开 EditText
        fun release() {
            instance = null
        }
    }
}
