/*
 * Declares save success and failure callbacks plus a boolean result passed to isOkToLook.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface NoticeView : BaseView {
    fun saveSucess()
    fun saveFailed()
    fun isOkToLook(isok: Boolean)
}
