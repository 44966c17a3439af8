/*
 * Contributes no callbacks, so only the inherited BaseView contract applies.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface HealthFragment2View : BaseView {
}
