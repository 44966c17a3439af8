/*
 * Presenter callbacks for a Tsh record: save success, delivery of the detail bean, and the delete
 * response message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.TshDetailBean

interface AddTshView : BaseView{
    fun saveSucess()
    fun setDetail(tshDetailBean: TshDetailBean)
    fun deleteResp(msg:String)
}
