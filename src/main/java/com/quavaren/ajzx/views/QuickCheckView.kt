/*
 * Declares view callbacks for QuickCheckInfoBean data and a separate code-and-message reply.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.QuickCheckInfoBean

interface QuickCheckView : BaseView {
    fun setInfo(info: QuickCheckInfoBean.Data)
    fun callBack(code: Int, msg: String)
}
