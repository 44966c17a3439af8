/*
 * Ties CouponListModule and CouponListView to the base presenter, and its createModule sets up
 * nothing.
 */
package com.quavaren.ajzx.presenter

import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.CouponListModule
import com.quavaren.ajzx.views.CouponListView

class CouponlistPresenter : BasePresenter<CouponListModule,CouponListView>() {
    override fun createModule() {
    }
}
