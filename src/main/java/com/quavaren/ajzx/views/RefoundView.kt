/*
 * Declares one data-less callback signalling that a commit succeeded.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface RefoundView : BaseView {
    fun commitSucess()
}
