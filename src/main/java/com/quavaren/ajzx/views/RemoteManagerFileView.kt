/*
 * Declares view callbacks for ManagerUpFileBean info and a data-less save success signal.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ManagerUpFileBean

interface RemoteManagerFileView : BaseView {
    fun setInfo(bean : ManagerUpFileBean)
    fun saveSucess()
}
