/*
 * Declares no callbacks of its own, so presenters see only the BaseView contract.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface AboutUsView : BaseView
