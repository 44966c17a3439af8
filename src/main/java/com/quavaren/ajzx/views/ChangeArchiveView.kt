/*
 * A single callback that delivers a MyProfileBean for the view to show.
 */
package com.quavaren.ajzx.views

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.MyProfileBean

interface ChangeArchiveView : BaseView{
    fun setProfile(myProfileBean: MyProfileBean)
}
