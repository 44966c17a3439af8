/*
 * Declares no members beyond those inherited from BaseView.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface HealAtyView : BaseView {
}
