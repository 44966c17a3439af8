/*
 * Declares view callbacks for ServiceDetailBean data, a TryItBean commit result, a
 * code-and-message package check, and a commit failure message.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ServiceDetailBean
import com.quavaren.ajzx.javabean.TryItBean

interface ServiceDetailView : BaseView {
    fun setData(serviceDetailBean: ServiceDetailBean)
    fun commitServiceResp(baseBean: TryItBean)
    fun packageVerifyResp(code : Int,msg : String)
    fun commitFailed(msg: String)
}
