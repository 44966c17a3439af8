/*
 * Reports the outcome of saving a point, and the failure path carries a message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface BodyTestView : BaseView {
    fun savePointSuccess()
    fun savePointFailed(msg: String)
}
