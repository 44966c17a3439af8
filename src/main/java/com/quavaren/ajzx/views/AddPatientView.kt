/*
 * Extends BaseView with a single callback signalling that a save succeeded.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface AddPatientView : BaseView {
    fun saveSucess()
}
