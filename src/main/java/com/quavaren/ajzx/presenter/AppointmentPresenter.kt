/*
 * Binds AppointmentModule to AppointmentView through BasePresenter. createModule builds the module
 * but sets no view on it, so no reply path runs through this presenter.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.AppointmentModule
import com.quavaren.ajzx.views.AppointmentView

class AppointmentPresenter : BasePresenter<AppointmentModule, AppointmentView>() {
    override fun createModule() {
        module = AppointmentModule()
    }
}
