/*
 * Asks MineFgmModule for user info and a body-enable flag, then forwards each result to the
 * attached view through this presenter, which registers as the module's view.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.javabean.UserInfoBean
import com.quavaren.ajzx.module.MineFgmModule
import com.quavaren.ajzx.views.MineFgmView

class MineFgmPresenter:BasePresenter<MineFgmModule,MineFgmView>(),MineFgmView{
    /**
     * Overloads isBodyEnable: the Context version sends the request, the Boolean version relays
     * the answer.
     */
    fun isBodyEnable(c:Context){
        module.isBodyEnable(c)
    }

    fun getUserInfo(c:Context){
        module.getUserInfo(c)
    }

    override fun isBodyEnable(enable: Boolean) {
        view?.isBodyEnable(enable)
    }


    override fun setUserInfo(userInfoBean: UserInfoBean) {
        view?.setUserInfo(userInfoBean)
    }

    override fun createModule() {
        module = MineFgmModule()
        module.view = this
    }
}
