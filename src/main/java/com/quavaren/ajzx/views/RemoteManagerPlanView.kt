/*
 * Declares view callbacks for ManagerPlanDocBean info, a list of RemotePlanBean data, and a
 * data-less noDoc signal for when neither applies.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.ManagerPlanDocBean
import com.quavaren.ajzx.javabean.RemotePlanBean

interface RemoteManagerPlanView : BaseView {
    fun setDocInfo(docInfo : ManagerPlanDocBean)
    fun setManagerPlan(plans : ArrayList<RemotePlanBean.Data>)
    fun noDoc()
}
