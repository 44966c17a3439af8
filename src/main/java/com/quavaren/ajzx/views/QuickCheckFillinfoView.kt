/*
 * Declares view callbacks for QuickPreInfo data and a data-less save success signal.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.QuickPreInfo

interface QuickCheckFillinfoView : BaseView {
    fun setPreinfo(info: QuickPreInfo.Data)
    fun saveSucess()
}
