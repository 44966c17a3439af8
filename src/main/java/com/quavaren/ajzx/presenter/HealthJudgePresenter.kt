/*
 * Only creates a HealthJudeModule for a HealthJudgeView; the module's view is not set and no
 * requests or callbacks are defined.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.HealthJudeModule
import com.quavaren.ajzx.views.HealthJudgeView

class HealthJudgePresenter : BasePresenter<HealthJudeModule, HealthJudgeView>() {
    override fun createModule() {
        module = HealthJudeModule()
    }
}
