/*
 * Declares view callbacks for ManagerChooseDocBean info and a start outcome, where only failure
 * carries a message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ManagerChooseDocBean

interface RemoteManagerChooseDocView : BaseView {
    fun setInfo(info : ManagerChooseDocBean)
    fun startSucess()
    fun startFailed(msg : String)

}
