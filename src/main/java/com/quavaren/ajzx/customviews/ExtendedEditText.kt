package com.quavaren.ajzx.customviews

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * 记录通过 addTextChangedListener 添加的监听，列表行复用时可一次全部移除
 */
class ExtendedEditText @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    def: Int = android.R.attr.editTextStyle
) : AppCompatEditText(c, attrs, def) {

    // The super constructor can add a watcher before this field is set, so it may be null then.
    private var watchers: ArrayList<TextWatcher>? = null

    override fun addTextChangedListener(watcher: TextWatcher) {
        if (watchers == null) watchers = ArrayList()
        watchers?.add(watcher)
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        watchers?.remove(watcher)
        super.removeTextChangedListener(watcher)
    }

    fun clearTextChangedListeners() {
        watchers?.let {
            for (watcher in it) {
                super.removeTextChangedListener(watcher)
            }
            it.clear()
        }
    }
}
