/*
 * Only creates a HealthAtyModule for a HealAtyView; it sets no module view and defines no requests
 * or callbacks.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.HealthAtyModule
import com.quavaren.ajzx.views.HealAtyView

class HealthAtyPresenter : BasePresenter<HealthAtyModule, HealAtyView>() {
    override fun createModule() {
        module = HealthAtyModule()
    }

}
