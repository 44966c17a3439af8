/*
 * Declares the single view callback that receives a whole MyDocBean.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MyDocBean

interface MyDocView : BaseView {
    fun setData(myDocBean: MyDocBean)
}
