/*
 * Fluent setters that write straight into one AutoDissmissDialog created with the builder, and
 * each returns the builder for chaining. The dialog property exposes that same instance, and
 * showIt is called on it to display the result.
 */
package com.quavaren.ajzx.winodws

import android.content.Context
import android.content.DialogInterface

class AutoDissmissDialogBuilder(c: Context) {

    /**
     * This dialog is created eagerly, so every setter edits the same dialog and a repeated call
     * overwrites the earlier value.
     */
    private var autoDissmissDialog = AutoDissmissDialog(c)
    val dialog get() = autoDissmissDialog

    fun setTitle(title: String): AutoDissmissDialogBuilder {
        autoDissmissDialog.title = title
        return this
    }

    fun setImageRes(imgRes: Int): AutoDissmissDialogBuilder {
        autoDissmissDialog.imgRes = imgRes
        return this
    }
    fun setTextColor(color:Int): AutoDissmissDialogBuilder {
        autoDissmissDialog.textColor = color
        return this
    }

    fun setDuration(duration: Long): AutoDissmissDialogBuilder {
        autoDissmissDialog.duration = duration
        return this
    }

    fun setDissmissListener(onDismissListener: DialogInterface.OnDismissListener): AutoDissmissDialogBuilder {
        autoDissmissDialog.setOnDismissListener(onDismissListener)
        return this
    }
}
