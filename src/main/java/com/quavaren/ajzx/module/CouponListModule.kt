/*
 * Declares an empty module with no fields, requests or view callbacks.
 */
package com.quavaren.ajzx.module

import com.example.mymvp.mvp.BaseModule

class CouponListModule : BaseModule
