/*
 * Declares view callbacks for UserInfoBean data and a single boolean enable flag.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.UserInfoBean

interface MineFgmView : BaseView {
    fun setUserInfo(userInfoBean: UserInfoBean)
    fun isBodyEnable(isEnable : Boolean)
}
