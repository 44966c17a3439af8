/*
 * Declares one callback reporting success as a boolean with an accompanying message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface ReportView : BaseView {
    fun reportResp(isSuccess : Boolean, msg : String)
}
