/*
 * Declares view callbacks for a BaseBean package result, a code-and-message reply and a save
 * message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.example.mymvp.okrx.BaseBean

interface IllDesView : BaseView {
    fun setPackInfo(baseBean: BaseBean)
    fun callBack(code: Int, msg: String)
    fun saveSucess(msg: String)
}
