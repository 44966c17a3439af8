/*
 * Declares the single view callback that receives a whole MyCampBean.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MyCampBean

interface MyCampView : BaseView {
    fun setMyCamp(myCampBean: MyCampBean)
}
