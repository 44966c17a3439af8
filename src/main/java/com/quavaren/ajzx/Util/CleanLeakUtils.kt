package com.quavaren.ajzx.Util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object CleanLeakUtils {
    /**
     * The InputMethodManager keeps the last focused views; those that belong to the closing
     * activity are let go, so the activity can be collected.
     */
    fun fixInputMethodManagerLeak(destContext: Context) {
        val manager = destContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        for (name in arrayOf("mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(manager) as View? ?: continue
                if (view.context === destContext) field.set(manager, null)
            } catch (e: ReflectiveOperationException) {
                // this Android version has no such field
            }
        }
    }
}
