/*
 * Loads the health service list through a HealServiceModule whose view is this presenter. setData
 * receives the module's list and forwards it to the HealServiceView when one is attached.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.HealthServiceListBean
import com.quavaren.ajzx.module.HealServiceModule
import com.quavaren.ajzx.views.HealServiceView
import java.util.ArrayList

class HealServicePresenter : BasePresenter<HealServiceModule, HealServiceView>(), HealServiceView {
    override fun createModule() {
        module = HealServiceModule()
        module!!.view = this
    }

    /**
     * 获取健康服务模块
     */
    fun getData(c: Context) {
        // Throws NullPointerException if createModule has not set the module.
        module!!.getData(c)
    }

    override fun setData(datas: ArrayList<HealthServiceListBean.Data>) {
        if (view != null) {
            view!!.setData(datas)
        }
    }
}
