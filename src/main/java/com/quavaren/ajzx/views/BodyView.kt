/*
 * A single callback through which a presenter delivers the loaded BodyBean.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.BodyBean

interface BodyView : BaseView {
    fun setBodyInfo(bodyBean: BodyBean)
}
