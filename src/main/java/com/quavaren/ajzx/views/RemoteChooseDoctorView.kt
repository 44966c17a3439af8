/*
 * Declares view callbacks for a list of RemoteChooseDocBean rows and, separately, a
 * RemoteDocStatusBean status result for the list.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.RemoteChooseDocBean
import com.quavaren.ajzx.javabean.RemoteDocStatusBean

interface RemoteChooseDoctorView : BaseView {
    fun setDocList(listDatas: ArrayList<RemoteChooseDocBean.Data.Row>)
    fun setDocStatus(remoteDocStatusBean: RemoteDocStatusBean)
}
