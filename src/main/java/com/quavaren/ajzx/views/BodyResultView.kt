/*
 * A single callback through which a presenter delivers the loaded BodyResultBean.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.BodyResultBean

interface BodyResultView : BaseView {
    fun setBodyResult(bodyResultBean: BodyResultBean)
}
