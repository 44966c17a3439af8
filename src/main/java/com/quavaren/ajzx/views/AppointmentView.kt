/*
 * Declares no members beyond those inherited from the BaseView contract.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface AppointmentView : BaseView
