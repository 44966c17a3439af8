/*
 * Adds no callbacks to BaseView, so presenters rely on the base contract alone.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface BuySuccessView : BaseView
