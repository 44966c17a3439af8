/*
 * Has an empty body, so implementing BaseView is all that is required.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView

interface CouponListView : BaseView {
}
