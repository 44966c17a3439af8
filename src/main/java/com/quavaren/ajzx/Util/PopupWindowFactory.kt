package com.quavaren.ajzx.Util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup of the given view (the recording panel), shown and dismissed on demand.
 */
class PopupWindowFactory(activity: Activity?, view: View) {
    private val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) = window.showAtLocation(parent, gravity, x, y)

    fun dismiss() = window.dismiss()
}
