/*
 * Declares view callbacks for a LoginBean login result and a separate not-registered signal.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.LoginBean

interface LoginView : BaseView {
    fun loginResp(loginBean : LoginBean)
    fun notRegis()
}
