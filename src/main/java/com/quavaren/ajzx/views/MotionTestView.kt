/*
 * Declares paired success and failure callbacks for saving a motion result, neither carrying data.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface MotionTestView : BaseView {
    fun saveMotionResultSucess()
    fun saveMotionResultFailed()
}
