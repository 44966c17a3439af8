/*
 * Declares view callbacks for MotionBean data, its Motionlist entries, and a card callback
 * carrying no data.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MotionBean

interface MySportFragmentView : BaseView {
    fun setInfoData(data : MotionBean.Data)
    fun setListdata(datas : ArrayList<MotionBean.Data.Motionlist>)
    fun cardCallBack()
}
