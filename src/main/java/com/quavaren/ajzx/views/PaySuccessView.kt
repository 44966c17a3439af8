/*
 * Declares the single view callback that receives the BaseBean passed to insertOrderInfo.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.example.mymvp.okrx.BaseBean

interface PaySuccessView : BaseView {
    fun insertOrderInfo(base : BaseBean)
}
