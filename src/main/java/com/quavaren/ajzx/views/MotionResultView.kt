/*
 * Declares the single view callback that receives a MotionTestResultBean.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MotionTestResultBean

interface MotionResultView : BaseView {
    fun setResult(motionTestResultBean: MotionTestResultBean)
}
