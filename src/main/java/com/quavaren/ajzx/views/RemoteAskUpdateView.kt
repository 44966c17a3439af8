/*
 * Declares one data-less callback signalling that a save succeeded.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface RemoteAskUpdateView : BaseView {
    fun saveSucess()
}
